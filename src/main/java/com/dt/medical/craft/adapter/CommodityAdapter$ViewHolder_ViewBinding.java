/*
 * Binds the six view fields of CommodityAdapter.ViewHolder to views found by id inside one item
 * view, and can clear them again. The constructor fills each field through
 * Utils.findRequiredViewAsType, which checks that the view exists and has the expected type.
 * unbind() nulls the same fields and its own target reference, so a second unbind() finds no
 * target and throws IllegalStateException.
 */
package com.dt.medical.craft.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;

public class CommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommodityAdapter.ViewHolder target;

  public CommodityAdapter$ViewHolder_ViewBinding(CommodityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productsImg = Utils.findRequiredViewAsType(source, R.id.commodity_products_img, "field 'productsImg'", ImageView.class);
    target.commodityLike = Utils.findRequiredViewAsType(source, R.id.commodity_like, "field 'commodityLike'", TextView.class);
    target.ueserImg = Utils.findRequiredViewAsType(source, R.id.commodity_user_img, "field 'ueserImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.commodity_user_name, "field 'userName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'price'", TextView.class);
    target.productsName = Utils.findRequiredViewAsType(source, R.id.commodity_products_name, "field 'productsName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommodityAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields, which is what lets a repeated unbind() be
    // detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsImg = null;
    target.commodityLike = null;
    target.ueserImg = null;
    target.userName = null;
    target.price = null;
    target.productsName = null;
  }
}
