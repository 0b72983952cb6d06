/*
 * Holds the permission name strings for the push and IM integration, nested like Android's
 * generated Manifest.permission class.
 */
package com.dt.kinfelive;

public final class Manifest {

    public static final class permission {


        public static final String C2D_MESSAGE = "cn.rongcloud.im.permission.C2D_MESSAGE";

        
        public static final String MESSAGE = "cn.rongcloud.im.push.permission.MESSAGE";

        public static final String MIPUSH_RECEIVE = "cn.rongcloud.im.permission.MIPUSH_RECEIVE";

    }

}
