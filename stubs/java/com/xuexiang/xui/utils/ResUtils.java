// Stand-in for the unserved XUI library (com.xuexiang.xui): the running application's resources.
package com.xuexiang.xui.utils;

import android.app.Application;
import android.content.res.Resources;

public final class ResUtils {
    public static Resources getResources() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getResources();
        } catch (Exception e) {
            return Resources.getSystem();
        }
    }
}
