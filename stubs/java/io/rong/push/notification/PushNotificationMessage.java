// Stand-in for the unserved RongCloud Push library: a pushed notification.
package io.rong.push.notification;

public class PushNotificationMessage {
}
