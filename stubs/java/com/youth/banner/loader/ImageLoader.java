// Stand-in for the unserved Banner 1.x library (com.youth.banner): loads one banner image into its page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
