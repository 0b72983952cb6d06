/*
 * Points a FreeBuyAdapter.ViewHolder's image, name, count and submit-button fields at the matching
 * views of one inflated row, and later drops those references. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name.
 */
package com.dt.medical.free.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;

public class FreeBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeBuyAdapter.ViewHolder target;

  public FreeBuyAdapter$ViewHolder_ViewBinding(FreeBuyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.free_recommend_img, "field 'ivChannel'", ImageView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.free_detail_name, "field 'tvChannel'", TextView.class);
    target.sumFree = Utils.findRequiredViewAsType(source, R.id.free_count, "field 'sumFree'", TextView.class);
    target.submitFree = Utils.findRequiredViewAsType(source, R.id.submit_free, "field 'submitFree'", Button.class);
  }

  @Override
  public void unbind() {
    FreeBuyAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannel = null;
    target.tvChannel = null;
    target.sumFree = null;
    target.submitFree = null;
  }
}
