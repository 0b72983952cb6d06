/*
 * Shows the current user's blacklist as a one-column list. onCreate sets up the list and the back
 * button, then sends a single request with NetUtils, passing the account's uid as userId. The
 * success callback hands the returned entries to BlackItemAdapter, which replaces its rows.
 */
package com.dt.kinfelive;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.vo.BlackListBean;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class BlackActivity extends Activity {
    private RecyclerView recyclerView;
    private BlackItemAdapter blackItemAdapter;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        recyclerView = (RecyclerView) findViewById(R.id.black_list);
        back = (ImageView) findViewById(R.id.channel_back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);

        blackItemAdapter = new BlackItemAdapter(this);
        recyclerView.setAdapter(blackItemAdapter);
        excuteNetCheckBlack();
    }

    /**
     * 获取黑名单
     */
    private void excuteNetCheckBlack() {

        // The uid from the stored account data must be numeric text, because Integer.parseInt
        // throws on null or non-numeric input before any request is made. Only a success callback
        // is set, so a failed load leaves the list empty.
        NetUtils.Load()
                .setUrl("AppRongYunController/UserBlackList")//如果url不同在这里单独设置即可
                .setNetData("userId", Integer.parseInt(VolleyVO.getAccountData(this).get("uid")))//可以添加多条数据

                .setCallBack(new NetDataBack<BlackListBean>() {
                    @Override
                    public void success(BlackListBean blackListBean) {

                        blackItemAdapter.setmData(blackListBean
                                .getMyAttentionBlockById());

                    }
                }).LoadNetData(this);
    }
}
