// Stand-in for the unserved giftedcat picture library (com.giftedcat.picture.lib): picks images
// through PickImageActivity, whose result (extra "select_result") is the kept list plus the new
// picks, and shows one picked image full screen.
package com.giftedcat.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PictureUseHelpr {
    private final Activity activity;
    private int maxNum = 9;
    private List<String> origin = new ArrayList<>();

    private PictureUseHelpr(Activity activity) {
        this.activity = activity;
    }

    public static PictureUseHelpr init(Activity activity) {
        return new PictureUseHelpr(activity);
    }

    public PictureUseHelpr setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    /** The list of already chosen image paths; it is read again at each pick and show. */
    public PictureUseHelpr origin(List<String> images) {
        origin = images;
        return this;
    }

    /** The library animates from these thumbnails; this stand-in opens its views without animation. */
    public PictureUseHelpr bindRecyclerView(RecyclerView recyclerView, int thumbId) {
        return this;
    }

    public void pickImage(int requestCode) {
        Intent intent = new Intent(activity, PickImageActivity.class)
                .putStringArrayListExtra(PickImageActivity.EXTRA_ORIGIN, new ArrayList<>(origin))
                .putExtra(PickImageActivity.EXTRA_MAX, maxNum);
        activity.startActivityForResult(intent, requestCode);
    }

    public void show(int position) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Glide.with(activity).load(origin.get(position)).into(imageView);
        dialog.setContentView(imageView);
        dialog.show();
    }
}
