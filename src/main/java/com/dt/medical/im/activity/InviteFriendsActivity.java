/*
 * Shows the current user's fans in a selectable list and turns the chosen ones into a member list
 * for creating a group. On start it fetches the fan list with the account token and fills
 * SquareListAdapter. The submit button needs at least two selections, joins their uids into one
 * comma-separated string and passes it to CreateGroupActivity as joinSta before closing. Group id,
 * name, image and two flags from the launching intent are stored in fields.
 */
package com.dt.medical.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.im.adapter.ItemAdapter;
import com.dt.medical.im.adapter.SquareListAdapter;
import com.dt.medical.im.bean.InviteFriendsBean;
import com.dt.medical.im.bean.InviteFriendsStrJson;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.azlist.AZWaveSideBarView;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;

public class InviteFriendsActivity extends BaseActivity {
    private ImageView mBack;
    private Context mContext;
    private RecyclerView mRecyclerList;
    private AZWaveSideBarView mBarList;
    private SquareListAdapter squareListAdapter;
    private ItemAdapter mAdapter;
    private StringBuffer stringBuffer;
    private String groudId;
    private int isNO;
    private ImageView mSubmit;
    private String joinSta;
    private int isNO1;
    private String groudName;
    private String groudImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        mContext = this;
        // initView must run before excutNet and the submit listener, since both use the adapter
        // and button it assigns.
        initView();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();
        if (intent != null) {
            groudId = intent.getStringExtra("groudId");
            groudName = intent.getStringExtra("groudName");
            groudImage = intent.getStringExtra("groudImage");
            // Both flags fall back to 0 when the extra is absent.
            isNO = intent.getIntExtra("isNO", 0);
            isNO1 = intent.getIntExtra("isNO1", 0);

        }
        excutNet();
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new buffer on every tap keeps ids from an earlier attempt out of the string.
                stringBuffer = new StringBuffer();
                ArrayList<InviteFriendsBean.SelectMyFansListBean> selectedItem = squareListAdapter.getSelectedItem();
                // Fewer than two selections, including none, stop here with a prompt.
                if (selectedItem.size() < 2) {
                    ToastUtil.toastLongMessage("至少选择两个用户！");
                    return;
                }
                for (int i = 0; i < selectedItem.size(); i++) {
                    // Every uid is followed by a comma, so selecting uids 7 and 9 gives "7,9,"
                    // with a trailing comma; joinSta holds the full string after the last pass.
                    stringBuffer.append(selectedItem.get(i).getUid() + ",");
                    joinSta = stringBuffer.toString();
                }
                startActivity(new Intent(InviteFriendsActivity.this, CreateGroupActivity.class).putExtra("joinSta", joinSta));
                finish();
            }
        });


    }

    private void initView() {
        mRecyclerList = (RecyclerView) findViewById(R.id.recycler_list);
        mBarList = (AZWaveSideBarView) findViewById(R.id.bar_list);
        mRecyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        squareListAdapter = new SquareListAdapter(mContext);
        mRecyclerList.setAdapter(squareListAdapter);
        mBack = (ImageView) findViewById(R.id.back);
        mSubmit = (ImageView) findViewById(R.id.submit);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void excutNet() {
        // The request body is a Gson JSON string built from a fixed "0" and the account's stored
        // token.
        InviteFriendsStrJson json = new InviteFriendsStrJson("0", VolleyVO.getAccountData(mContext).get("token"));
        NetUtils.Load().setUrl("AppMyinformation/SelectMyFansList").setNetData("strJson", new Gson().toJson(json).toString())
                .setCallBack(new NetDataBack<InviteFriendsBean>() {
                    @Override
                    public void success(InviteFriendsBean baseResponse) {
                        // The fetched fan list goes straight to the adapter, which the submit
                        // handler later reads the selected items from.
                        squareListAdapter.setData(baseResponse.getSelectMyFansList(), true);
                    }
                }).LoadNetData(mContext);
    }
}
