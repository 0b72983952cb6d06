/*
 * Connects a HerbsReceivedAdapter.ViewHolder to the views of one inflated row. The constructor
 * finds each view by id, casts it to the expected type and stores it in the holder's fields, and
 * unbind() later clears those fields. ButterKnife.bind in the holder's constructor finds this
 * class from the holder's class name plus "_ViewBinding", so the class name has to match the
 * nested holder class.
 */
package com.dt.medical.garden.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;

public class HerbsReceivedAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is set to null by unbind() so the bindings can be cleared only once.
     */
    private HerbsReceivedAdapter.ViewHolder target;

    public HerbsReceivedAdapter$ViewHolder_ViewBinding(HerbsReceivedAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // from the row, so every id listed here must exist in the inflated layout.
        target.plantingBtn = Utils.findRequiredViewAsType(source, R.id.planting_seed_bank, "field 'plantingBtn'", ImageButton.class);
        target.plantingBtnK = Utils.findRequiredViewAsType(source, R.id.planting_seed_bank_k, "field 'plantingBtnK'", ImageButton.class);

        target.bgImg = Utils.findRequiredViewAsType(source, R.id.seed_img, "field 'bgImg'", ImageView.class);

        target.seedName = Utils.findRequiredViewAsType(source, R.id.seed_indications_detale_name, "field 'seedName'", TextView.class);
        target.seedCount = Utils.findRequiredViewAsType(source, R.id.seed_count, "field 'seedCount'", TextView.class);
        target.seedLv = Utils.findRequiredViewAsType(source, R.id.seed_lv, "field 'seedLv'", TextView.class);

        target.seedImgLv1 = Utils.findRequiredViewAsType(source, R.id.seed_lv_1, "field 'seedImgLv1'", ImageView.class);
        target.seedImgLv2 = Utils.findRequiredViewAsType(source, R.id.seed_lv_2, "field 'seedImgLv2'", ImageView.class);
        target.seedImgLv3 = Utils.findRequiredViewAsType(source, R.id.seed_lv_3, "field 'seedImgLv3'", ImageView.class);


    }

    @Override
    public void unbind() {
        // The target is read and then set to null before any field is cleared, so a second
        // unbind() finds null and throws instead of clearing again.
        HerbsReceivedAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plantingBtn = null;
        target.plantingBtnK = null;

        target.bgImg = null;

        target.seedName = null;
        target.seedCount = null;
        target.seedLv = null;
        target.seedImgLv1 = null;
        target.seedImgLv2 = null;
        target.seedImgLv3 = null;
    }
}
