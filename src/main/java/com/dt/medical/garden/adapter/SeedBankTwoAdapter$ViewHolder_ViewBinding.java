/*
 * Binds the four view fields of a SeedBankTwoAdapter.ViewHolder to views found by id in an
 * inflated item, and clears them again on unbind. The constructor looks up each view under source.
 * unbind() nulls the target's fields and drops its own reference.
 */
package com.dt.medical.garden.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;

public class SeedBankTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeedBankTwoAdapter.ViewHolder target;

  public SeedBankTwoAdapter$ViewHolder_ViewBinding(SeedBankTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.plantingBtn = Utils.findRequiredViewAsType(source, R.id.planting_seed_bank, "field 'plantingBtn'", ImageButton.class);
    target.plantingBtnK = Utils.findRequiredViewAsType(source, R.id.planting_seed_bank_k, "field 'plantingBtnK'", ImageButton.class);
      target.bgImg = Utils.findRequiredViewAsType(source, R.id.seed_img, "field 'bgImg'", ImageView.class);
    target.SeedName = Utils.findRequiredViewAsType(source, R.id.seed_indications_detale_name, "field 'SeedName'", TextView.class);
  }

  @Override
  public void unbind() {
    SeedBankTwoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plantingBtn = null;
    target.plantingBtnK = null;
    target.bgImg = null;
    target.SeedName = null;
  }
}
