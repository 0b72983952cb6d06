/*
 * Shows one herb's details: it reads the seed id from the launching intent, requests that seed
 * from the server, and fills the name, image, function and indications views from the response.
 * The close button only finishes the page.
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
import com.dt.medical.garden.bean.SeedDetailsBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 药草详情
 */
public class SeedDetailsActivity extends BaseActivity {
    private TextView seedDetailName, seedFeaturesDetale, seedIndicationsDetale;
    private ImageView seedDetailImg;
    private ImageView closeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seed_details);
        QMUIStatusBarHelper.setStatusBarLightMode(this);//任务背景为白色时，设置状态栏字体颜色为黑色
        // Views must be bound before the request, because its callback writes into them.
        initView();
        excuteNet();
    }

    private void initView() {
        seedDetailName = findViewById(R.id.seed_detail_name);
        seedDetailImg = findViewById(R.id.seed_detail_img);
        closeBtn = findViewById(R.id.close_btn);
        seedFeaturesDetale = findViewById(R.id.seed_features_detale);
        seedIndicationsDetale = findViewById(R.id.seed_indications_detale);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void excuteNet() {
        NetUtils.Load().setUrl("AppPharmacyController/findAppPharmacySeedById")
                .setNetData("pharmacySeedId", getIntent().getIntExtra("pharmacySeedId", 0))
                .setCallBack(new NetDataBack<SeedDetailsBean>() {
                    @Override
                    public void success(SeedDetailsBean Bean) {
                        seedDetailName.setText(Bean.getPharmacySeed().getPharmacySeedName());
                        // The image path from the response is appended to VolleyVO.sip to form the
                        // address Glide loads into the image view.
                        Glide.with(SeedDetailsActivity.this).load(VolleyVO.sip + Bean.getPharmacySeed().getPharmacySeedImgUrl()).into(seedDetailImg);
                        seedFeaturesDetale.setText(Bean.getPharmacySeed().getPharmacySeedFunction());
                        seedIndicationsDetale.setText(Bean.getPharmacySeed().getPharmacySeedIndications());
                    }
                })
                .LoadNetData(this);
    }
}
