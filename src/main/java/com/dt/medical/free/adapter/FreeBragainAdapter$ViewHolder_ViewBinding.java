/*
 * Points a FreeBragainAdapter.ViewHolder's avatar, name and amount fields at the matching views of
 * one inflated row, and later drops those references. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary name plus _ViewBinding.
 */
package com.dt.medical.free.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;

public class FreeBragainAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FreeBragainAdapter.ViewHolder target;

    public FreeBragainAdapter$ViewHolder_ViewBinding(FreeBragainAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when source has no view with this
        // id, or the view is not of the requested type.
        target.ivChannel = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'ivChannel'", ImageView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvChannel'", TextView.class);
        target.sumFree = Utils.findRequiredViewAsType(source, R.id.uer_bragain_price, "field 'sumFree'", TextView.class);
    }

    @Override
    public void unbind() {
        FreeBragainAdapter.ViewHolder target = this.target;
        // Only the first unbind succeeds: it sets target to null, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChannel = null;
        target.tvChannel = null;
        target.sumFree = null;
    }
}
