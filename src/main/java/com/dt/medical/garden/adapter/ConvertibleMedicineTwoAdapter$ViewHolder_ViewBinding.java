/*
 * Binds and clears the five view fields of ConvertibleMedicineTwoAdapter.ViewHolder in the
 * Butterknife style. The constructor fills each field from the row view by its id. unbind drops
 * those references and the held target so the views can be released.
 */
package com.dt.medical.garden.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;
import com.dt.medical.util.CustomizeGoodsAddView;

public class ConvertibleMedicineTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConvertibleMedicineTwoAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the given class. The
   * quoted field name is used in that error message.
   */
  public ConvertibleMedicineTwoAdapter$ViewHolder_ViewBinding(
      ConvertibleMedicineTwoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.customizeGoodsAddView = Utils.findRequiredViewAsType(source, R.id.customizeGoodsAddView, "field 'customizeGoodsAddView'", CustomizeGoodsAddView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.pharmacy_item_img, "field 'bgImg'", ImageView.class);
    target.SeedName = Utils.findRequiredViewAsType(source, R.id.pharmacy_item_name, "field 'SeedName'", TextView.class);
    target.exchangeNum = Utils.findRequiredViewAsType(source, R.id.pharmacy_item_exchange, "field 'exchangeNum'", TextView.class);
    target.pharmacyPrice = Utils.findRequiredViewAsType(source, R.id.pharmacy_item_price, "field 'pharmacyPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ConvertibleMedicineTwoAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customizeGoodsAddView = null;
    target.bgImg = null;
    target.SeedName = null;
    target.exchangeNum = null;
    target.pharmacyPrice = null;
  }
}
