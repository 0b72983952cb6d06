/*
 * Points a FreeCommodityAdapter.ViewHolder's image, name and count fields at the matching views of
 * one inflated row, and later drops those references. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary name.
 */
package com.dt.medical.free.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;

public class FreeCommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeCommodityAdapter.ViewHolder target;

  public FreeCommodityAdapter$ViewHolder_ViewBinding(FreeCommodityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.free_recommend_img, "field 'ivChannel'", ImageView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.free_recommend_name, "field 'tvChannel'", TextView.class);
    target.sumFree = Utils.findRequiredViewAsType(source, R.id.sum_free, "field 'sumFree'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeCommodityAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannel = null;
    target.tvChannel = null;
    target.sumFree = null;
  }
}
