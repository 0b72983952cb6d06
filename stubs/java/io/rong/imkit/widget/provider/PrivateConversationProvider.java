// Stand-in for the unserved RongCloud IMKit library: the conversation list provider of private chats.
package io.rong.imkit.widget.provider;

public class PrivateConversationProvider implements IContainerItemProvider {
}
