/*
 * Shows the details of one pharmacy medicine, chosen by the intent's "pharmacyMedicineId" extra.
 * onCreate sets a light status bar and finds the views in initView, and only then calls excuteNet.
 * Its success callback fills the name, the image and four text sections from the response, while
 * the close button finishes the activity.
 */
package com.dt.medical.garden.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.garden.bean.MedicineDetailsBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class MedicineDetailsActivity extends BaseActivity {
    private TextView seedDetailIngredient;
    private TextView seedDetailAppliance;
    private TextView seedDetailName;
    private ImageView seedDetailImg;
    private ImageView closeBtn;
    /**
     * Text views for the medicine's feature and indication sections.
     */
    private TextView seedFeaturesDetale,seedIndicationsDetale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_details);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // This must follow initView, because the request's callback writes into the views initView
        // finds.
        excuteNet();
    }
    private void initView() {
        seedDetailIngredient = (TextView) findViewById(R.id.seed_detail_ingredient_text);
        seedDetailAppliance = (TextView) findViewById(R.id.seed_detail_appliance_text);
        seedDetailName = (TextView) findViewById(R.id.seed_detail_name);
        seedDetailImg = (ImageView) findViewById(R.id.seed_detail_img);
        closeBtn = findViewById(R.id.close_btn);
        seedFeaturesDetale=findViewById(R.id.seed_features_detale);
        seedIndicationsDetale=findViewById(R.id.seed_indications_detale);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MedicineDetailsActivity.this.finish();
            }
        });

    }
    private void excuteNet() {
        NetUtils.Load()
                .setUrl("AppPharmacyController/findAppPharmacyMedicineById")
                .setNetData("pharmacyMedicineId",getIntent().getIntExtra("pharmacyMedicineId",0))
                .setCallBack(new NetDataBack<MedicineDetailsBean>() {
                    @Override
                    public void success(MedicineDetailsBean medicineDetailsBean) {
                       seedDetailName.setText(medicineDetailsBean.getPharmacyMedicine().getPharmacyMedicineName());
                        // The image URL is the static VolleyVO.sip prefix followed by the
                        // medicine's relative image path.
                        Glide.with(MedicineDetailsActivity.this).load(VolleyVO.sip+medicineDetailsBean.getPharmacyMedicine().getPharmacyMedicineImgUrl()).into(seedDetailImg);
                        // Content fills the features view and Traits the indications view; below,
                        // Disease fills the appliance view and Ingredients the ingredient view.
                        seedFeaturesDetale.setText(medicineDetailsBean.getPharmacyMedicine().getPharmacyMedicineContent());
                        seedIndicationsDetale.setText(medicineDetailsBean.getPharmacyMedicine().getPharmacyMedicineTraits());
                        seedDetailAppliance.setText(medicineDetailsBean.getPharmacyMedicine().getPharmacyMedicineDisease());
                        seedDetailIngredient.setText(medicineDetailsBean.getPharmacyMedicine().getPharmacyMedicineIngredients());
                    }
                })
                .LoadNetData(MedicineDetailsActivity.this);
    }

}
