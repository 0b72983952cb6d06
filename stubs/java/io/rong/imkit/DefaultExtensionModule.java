// Stand-in for the unserved RongCloud IMKit library: the default plugins of the conversation input bar.
package io.rong.imkit;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule {

    /** A new modifiable list: file, voice call and video call. */
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> modules = new ArrayList<>();
        modules.add(new FilePlugin());
        modules.add(new AudioPlugin());
        modules.add(new VideoPlugin());
        return modules;
    }
}
