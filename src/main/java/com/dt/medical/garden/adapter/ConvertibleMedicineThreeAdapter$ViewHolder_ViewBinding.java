/*
 * ButterKnife binding for ConvertibleMedicineThreeAdapter.ViewHolder: the constructor finds the
 * same five row views by ID and stores them in the holder, and unbind clears them again.
 */
package com.dt.medical.garden.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;
import com.dt.medical.util.CustomizeGoodsAddView;

public class ConvertibleMedicineThreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConvertibleMedicineThreeAdapter.ViewHolder target;

  public ConvertibleMedicineThreeAdapter$ViewHolder_ViewBinding(
      ConvertibleMedicineThreeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from the inflated row or has a different view type,
    // so pharmacy_list_item must provide all five.
    target.customizeGoodsAddView = Utils.findRequiredViewAsType(source, R.id.customizeGoodsAddView, "field 'customizeGoodsAddView'", CustomizeGoodsAddView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.pharmacy_item_img, "field 'bgImg'", ImageView.class);
    target.SeedName = Utils.findRequiredViewAsType(source, R.id.pharmacy_item_name, "field 'SeedName'", TextView.class);
    target.exchangeNum = Utils.findRequiredViewAsType(source, R.id.pharmacy_item_exchange, "field 'exchangeNum'", TextView.class);
    target.pharmacyPrice = Utils.findRequiredViewAsType(source, R.id.pharmacy_item_price, "field 'pharmacyPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ConvertibleMedicineThreeAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customizeGoodsAddView = null;
    target.bgImg = null;
    target.SeedName = null;
    target.exchangeNum = null;
    target.pharmacyPrice = null;
  }
}
