/*
 * Shows the current user's own zero-price bargain order. On creation it requests
 * AppZeroGroup/myOrderZero with the account uid and passes the response to processData.
 * processData fills the product card, the progress bar and a two-column grid of services. It also
 * wires the rule link, the bargain button and grid item clicks to other screens, using values from
 * that same response.
 */
package com.dt.medical.free.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.NoticeWebViewActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.video.common.widget.DividerGridItemDecoration;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.FreeMyBragainBean;
import com.dt.medical.free.adapter.MyFreeBargainAdapter;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class MyFreeBargainActivity extends BaseActivity {

    private ImageView userImg;
    private ImageView productImg;
    private TextView ruleActivity;
    private TextView productName;
    private TextView productPersion;
    private TextView endDay;
    private Button makeBtn;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_free_bargain);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // initView must come first, because the request's callback writes into the views it looks
        // up.
        excuteNetStubmit();
    }

    private void initView() {
        userImg = (ImageView) findViewById(R.id.product_user_img);
        productImg = (ImageView) findViewById(R.id.product_img);
        ruleActivity = (TextView) findViewById(R.id.rule_activity);
        productName = (TextView) findViewById(R.id.product_name);
        productPersion = (TextView) findViewById(R.id.product_persion);
        endDay = (TextView) findViewById(R.id.end_day);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        makeBtn = (Button) findViewById(R.id.chou_btn);
        recyclerView = findViewById(R.id.free_recyclerView);

    }

    private void excuteNetStubmit() {
        String userId = VolleyVO.getAccountData(this).get("uid");
        NetUtils.Load().setUrl("AppZeroGroup/myOrderZero").setNetData("handMedicalProductsUserId",userId).setCallBack(new NetDataBack<FreeMyBragainBean>() {
            @Override
            public void success(FreeMyBragainBean response) {
                processData(response);
            }
        }).LoadNetData(this);
    }

    private void processData(FreeMyBragainBean response) {
        // A state of -1 only hides the product detail block. The rest of the method still runs and
        // still reads getOrderMessage.
        if (response.getState()==-1){
            findViewById(R.id.product_detail).setVisibility(View.GONE);
        }
        ruleActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyFreeBargainActivity.this, NoticeWebViewActivity.class);
                // The agreement URL from the response is opened in the web view screen under a
                // fixed title.
                intent.putExtra("NoticeUrl",response.getAgreement());
                intent.putExtra("NoticeName","活动规则");
                startActivity(intent);
            }
        });
        makeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyFreeBargainActivity.this, BargainActivity.class);
                // Passes this order's id and type "1" to the bargain screen.
                intent.putExtra("HandMedicalorderId", response.getOrderMessage().getHandMedicalorderId());
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });

        Glide.with(this).load(VolleyVO.sip+response.getOrderMessage().getImgUrlThum()).placeholder(R.drawable.ic_user_normal).into(userImg);
        Glide.with(this).load(VolleyVO.sip+response.getOrderMessage().getHandMedicalProductsImgUrl()).placeholder(R.drawable.ic_user_normal).into(productImg);
        productName.setText(response.getOrderMessage().getHandMedicalProductsName());
        // Shows the amount already collected and the remaining percentage needed for the product
        // to be free.
        productPersion.setText("已凑"+response.getOrderMessage().getAlreadyExistingMoney()+ "¥，仅差"+response.getOrderMessage().getPercentage()+"％免费享受");
        endDay.setText("距结束还剩："+response.getOrderMessage().getDays());
        // The progress bar is set to 100 minus the remaining percentage, truncated to int. For
        // example, 35.6 gives 64.4, which becomes 64.
        progressBar.setProgress((int) (100.0 - response.getOrderMessage().getPercentage()));
        MyFreeBargainAdapter adapter = new MyFreeBargainAdapter(this,response.getServiceList());
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The divider is added only when none exists, so repeated processData calls do not stack
        // decorations.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        }
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same service list given to the adapter, and that item's id
                // is sent as "details-id".
                Intent intent = new Intent(MyFreeBargainActivity.this, FreeShopeDetailsActivity.class).putExtra("details-id",response.getServiceList().get(position).getId());
                startActivity(intent);
            }
        });
    }

}
