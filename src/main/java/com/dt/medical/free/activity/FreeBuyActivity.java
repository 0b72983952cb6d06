/*
 * Lists group services from the AppZeroGroup home page endpoint in a two-column staggered grid.
 * From there the user can open one service, read the rules page, or act on a pending invitation.
 * onCreate shows a loading tip and calls excuteNetList, whose success callback dismisses the tip
 * and passes the result to processData. processData rebinds the grid and the rule button each
 * time. When the bean's state is 0, it also fills and shows the reusable dialog built once by
 * initDialog. From that dialog the user either opens FreeSubmitCodeActivity with request code
 * 10002, whose result makes onActivityResult reload the list, or sends a WeChat mini program path.
 */
package com.dt.medical.free.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.common.widget.DividerGridItemDecoration;
import com.dt.kinfelive.video.videoeditor.bubble.utils.ScreenUtils;
import com.dt.kinfelive.video.videoeditor.common.widget.BaseRecyclerAdapter;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.FreeListBean;
import com.dt.medical.free.adapter.FreeBuyAdapter;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPUtils;
import com.dt.medical.util.Utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class FreeBuyActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private QMUITipDialog tipDialog;
    private ImageButton ruleBtn;

    /**
     * Built once in initDialog around myView and reused by every showFreeDialog call.
     */
    private AlertDialog dialog;
    private View myView;
    /**
     * Account uid, read once in onCreate and sent both in the list request and in the WeChat share
     * path.
     */
    private String uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_buy);
        // Writes false to the "ifFirstInstall" preference each time this screen is created.
        SPUtils.putNow(this,"ifFirstInstall",false);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The loading tip stays up until the success callback in excuteNetList dismisses it.
        tipDialog = DialogMsg.showDialogLoad(this,"正在加载");
        tipDialog.show();

        ruleBtn = findViewById(R.id.guize_btn);
        mRecyclerView = findViewById(R.id.free_recyclerView);
        uid = VolleyVO.getAccountData(this).get("uid");
        findViewById(R.id.v_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainActivity with index 3 without finishing this activity.
                startActivity(new Intent(FreeBuyActivity.this, MainActivity.class)
                .putExtra("index",3));
            }
        });
        initDialog();
        excuteNetList();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; MainActivity with index 3 is then started on top.
        super.onBackPressed();
        startActivity(new Intent(FreeBuyActivity.this, MainActivity.class)
                .putExtra("index",3));
        finish();
    }

    private void initDialog(){
        myView = LayoutInflater.from(this).inflate(R.layout.free_dialog,
                null);
        dialog = new AlertDialog.Builder(this)
                .setView(myView)
                .create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the dialog window to the full display width; the gravity set above keeps it
        // centred.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }


    private void excuteNetList() {



        // Requests page 1 for this uid; only success is handled here, so the loading tip is
        // dismissed only from this callback.
        NetUtils.Load().setUrl("AppZeroGroup/queryHomePageZeroGroupService")
                .setNetData("zeroGroupServiceUserId",uid)
                .setNetData("index",1)
                .setCallBack(new NetDataBack<FreeListBean>() {
                    @Override
                    public void success(FreeListBean bean) {
                        tipDialog.dismiss();
                        processData(bean);
                    }
                }).LoadNetData(this);

    }

    private void processData(FreeListBean bean){

        // State 0 is the only case that shows the dialog; the list below is bound either way.
        if (bean.getState()==0){
            showFreeDialog(bean);
        }

        // A new adapter is created on every load, so a reload after result 10002 replaces the grid
        // contents entirely.
        FreeBuyAdapter adapter=new FreeBuyAdapter(this,bean.getZeroGroupService(),bean.getZeroGroupServiceId());
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // processData runs again after onActivityResult; without this check each reload would
        // stack another divider decoration.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        }

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter was built from, so the id passed as
                // "details-id" belongs to the tapped cell.
                startActivity(new Intent(FreeBuyActivity.this,FreeShopeDetailsActivity.class)
                .putExtra("details-id",bean.getZeroGroupService().get(position).getZeroGroupServiceId()));
            }
        });

        // The listener is reassigned on every load, so the rule page always comes from the latest
        // bean's agreement URL.
        ruleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.app.AlertDialog dialog=new android.app.AlertDialog.Builder(FreeBuyActivity.this).setTitle(null).create();
                View view = LayoutInflater.from(FreeBuyActivity.this).inflate(R.layout.free_rule_dialog, null);
                dialog.setView(view);
                WebView webView=view.findViewById(R.id.webview);
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) webView.getLayoutParams();
                // The WebView height is two thirds of the screen height, e.g. a 1920 pixel tall
                // screen gives 1280.
                layoutParams.height=ScreenUtils.getScreenHeight(FreeBuyActivity.this)*2/3;
                webView.setLayoutParams(layoutParams);
                webView.loadUrl(bean.getAgreement());
                view.findViewById(R.id.v_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 10002 is the request code used for FreeSubmitCodeActivity; the list reloads whatever
        // resultCode comes back.
        if (requestCode==10002){
            excuteNetList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showFreeDialog(FreeListBean bean){
        // Fills the shared myView on each call, so the texts and click listener set here overwrite
        // those of any earlier call.
        String url=bean.getZeroGroupServiceImg();
        int state=bean.getExhibitionState();
        ImageView dialog_img=myView.findViewById(R.id.dialog_detail_img);
        TextView details=myView.findViewById(R.id.free_detail_text);
        TextView detail_title=myView.findViewById(R.id.free_dialog_title);
        Button detail_button=myView.findViewById(R.id.submit_btn);
        // Exhibition state 2 shows the finished layout with the service image; any other value
        // hides the image and asks the user to invite friends.
        if (state==2){
            RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
            // The image URL is the server base from VolleyVO.getsIp plus the relative path, drawn
            // with 30 pixel rounded corners.
            Glide.with(this).load(VolleyVO.getsIp(this)+ url).apply(myOptions).placeholder(R.drawable.yujiazai_shangpin_photo).into(dialog_img);
            detail_title.setText("已完成");
            detail_button.setText("领取");
            details.setText("您已经完成了商品助力快去领取吧~");

        }else{
            dialog_img.setVisibility(View.GONE);
            detail_title.setText("未完成");
            detail_button.setText("邀请好友助力");
            details.setText("您还有未完成的商品助力快去邀请好友吧~");
        }

        myView.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat check guards both branches; when it fails, the method returns before
                // the dismiss, so the dialog stays open.
                if (!TCApplication.iwxapi.isWXAppInstalled()){
                    ToastUtil.toastLongMessage("您还未安装微信客户端");
                    return;
                }
                if (state==2){
                    // The bean's service id is passed under the key "zeroGroupServiceUserId".
                    startActivityForResult(new Intent(FreeBuyActivity.this,FreeSubmitCodeActivity.class)
                    .putExtra("zeroGroupServiceUserId",bean.getZeroGroupServiceId()),10002);
                }else{
                    // The mini program path carries the uid and the service id twice, once as the
                    // order pair and once as the share pair, e.g. uid 5 and service 9 give
                    // ...?zeroGroupOrderUserid=5&zeroGroupServiceId=9&userId_Share=5&zeroGroupServiceId_Share=9.
                    TCApplication.getIwxapi(FreeBuyActivity.this).sendReq(Utils.intentWX("pages/lyShop/lyShop?"+"zeroGroupOrderUserid="+uid+"&zeroGroupServiceId="+bean.getZeroGroupServiceId()+"&userId_Share="+uid+"&zeroGroupServiceId_Share="+bean.getZeroGroupServiceId()));
                }
                dialog.dismiss();
            }
        });

        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

}
