package com.dt.medical.im.bean;

import com.dt.kinfelive.TCApplication;
import com.dt.medical.im.util.CollectionPlugin;

import io.rong.imkit.RongContext;
import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

//自定义融云扩展
public class MyExtensionModule extends DefaultExtensionModule{

    /** The 打卡 plugin, made once (it starts a worker thread). */
    private CollectionPlugin collectionPlugin;

    /**
     * Takes the default plugin set for the given type and drops file, audio and video plugins, for
     * every conversation type; group and private chats get 打卡.
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {

        List<IPluginModule>  pluginModules = super.getPluginModules(conversationType);
        // Removal goes through the iterator, because removing through the list inside this loop
        // would throw ConcurrentModificationException.
        ListIterator<IPluginModule> iterator = pluginModules.listIterator();

        while (iterator.hasNext()){
            IPluginModule iPluginModule = iterator.next();
            if(iPluginModule instanceof FilePlugin)
                iterator.remove();
            if(iPluginModule instanceof AudioPlugin)
                iterator.remove();
            if(iPluginModule instanceof VideoPlugin)
                iterator.remove();

        }
        switch (conversationType.getValue()){
            case 5:
                break;
        }
        // 打卡 (PunchClockActivity sends the check-in into a group or a private chat).
        if (conversationType == Conversation.ConversationType.GROUP || conversationType == Conversation.ConversationType.PRIVATE) {
            if (collectionPlugin == null) collectionPlugin = new CollectionPlugin(new RongContext(TCApplication.instance()));
            pluginModules.add(collectionPlugin);
        }

        return pluginModules;
    }
}
