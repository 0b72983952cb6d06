// Stand-in for the unserved RongCloud IMKit library: holds the extension module whose plugins the conversation's
// input bar offers (the default one until the app registers its own).
package io.rong.imkit;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private DefaultExtensionModule module = new DefaultExtensionModule();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** The module replaces the one registered before (the app's module builds on the default one). */
    public void registerExtensionModule(DefaultExtensionModule module) {
        this.module = module;
    }

    public DefaultExtensionModule getExtensionModule() {
        return module;
    }
}
