// Stand-in for the unserved RongCloud IMKit library: the kit's context, a wrapper of the application's.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    public RongContext(Context base) {
        super(base);
    }
}
