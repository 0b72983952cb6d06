/*
 * Connects the five view fields of MouthCommodityAdapter.ViewHolder to views found by id in a row,
 * and clears them again on unbind. ButterKnife.bind in that holder finds this class by its name.
 */
package com.dt.medical.mouth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;

public class MouthCommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MouthCommodityAdapter.ViewHolder target;

    public MouthCommodityAdapter$ViewHolder_ViewBinding(MouthCommodityAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or the view is not of the requested
        // type. The row layout must therefore contain all five views.
        target.productsImg = Utils.findRequiredViewAsType(source, R.id.mouth_commodity_products_img, "field 'productsImg'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.mouth_commodity_user_name, "field 'userName'", TextView.class);
        target.productsD = Utils.findRequiredViewAsType(source, R.id.commodity_products_d, "field 'productsD'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.mouth_commodity_price, "field 'price'", TextView.class);
        target.productsName = Utils.findRequiredViewAsType(source, R.id.mouth_commodity_products_name, "field 'productsName'", TextView.class);
    }

    @Override
    public void unbind() {
        MouthCommodityAdapter.ViewHolder target = this.target;
        // Unbind works only once. A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productsImg = null;
        target.userName = null;
        target.productsD = null;
        target.price = null;
        target.productsName = null;
    }
}
