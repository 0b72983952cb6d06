/*
 * Binds a SeedBankThreeAdapter.ViewHolder to its row. The constructor finds the two planting
 * buttons, the image and the name label by id and stores them in the holder, and unbind() clears
 * them. ButterKnife.bind in the holder finds this class from the holder's class name plus
 * "_ViewBinding".
 */
package com.dt.medical.garden.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;

public class SeedBankThreeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SeedBankThreeAdapter.ViewHolder target;

    public SeedBankThreeAdapter$ViewHolder_ViewBinding(SeedBankThreeAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id makes the lookup throw IllegalStateException naming the quoted field.
        target.plantingBtn = Utils.findRequiredViewAsType(source, R.id.planting_seed_bank, "field 'plantingBtn'", ImageButton.class);
        target.plantingBtnK = Utils.findRequiredViewAsType(source, R.id.planting_seed_bank_k, "field 'plantingBtnK'", ImageButton.class);

        target.bgImg = Utils.findRequiredViewAsType(source, R.id.seed_img, "field 'bgImg'", ImageView.class);

        target.SeedName = Utils.findRequiredViewAsType(source, R.id.seed_indications_detale_name, "field 'SeedName'", TextView.class);


    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind() throw rather than run again.
        SeedBankThreeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plantingBtn = null;
        target.plantingBtnK = null;

        target.bgImg = null;

        target.SeedName = null;
    }
}
