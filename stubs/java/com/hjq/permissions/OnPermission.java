// Stand-in for the unserved XXPermissions library (com.hjq.permissions): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** isAll: every requested permission is granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: at least one was denied for good ("don't ask again"), so only the settings screen can grant it. */
    void noPermission(List<String> denied, boolean quick);
}
