package com.dt.medical.im.bean;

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

    /**
     * Takes the default plugin set for the given type and drops file, audio and video plugins, for
     * every conversation type.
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

        return pluginModules;
    }
}
