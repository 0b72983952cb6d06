/*
 * Lists the user's saved addresses and lets them set one as the default or delete one, reloading
 * the whole list after each change the server accepts. onCreate attaches a vertical RecyclerView
 * to an adapter. The adapter's item and delete callbacks turn a row position into that row's
 * address ID and call the matching endpoint through NetUtils. A success with status code 200, and
 * every return to the screen through onRestart, runs excuteNet again, which gives the adapter the
 * server's current list. The submit button opens the add-address screen, and new entries appear
 * here through that onRestart reload.
 */
package com.dt.medical.craft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.OrderAddressListBean;
import com.dt.medical.craft.adapter.OderAddresAdapter;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class OderAddresActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBtnBack;
    private TextView mTvTitle;
    private RecyclerView mSuperRecycler;
    private Button mSubmit;
    /**
     * Holds the rows on screen; the positions its callbacks report index into getmDatas(), so they
     * refer to the list most recently loaded by excuteNet.
     */
    private OderAddresAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oder_addres);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        excuteNet();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSuperRecycler.setLayoutManager(manager);
        mAdapter = new OderAddresAdapter(this);
        mSuperRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OderAddresAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int status) {
                // Only status 1 leads to a request; the adapter can report other status values,
                // and they are ignored here.
                if (status == 1) {
                    //设为默认地址
                    excuteNetThis(mAdapter.getmDatas().get(position).getUserAddressID());
                }
            }
        });
        // The position is turned into an address ID when the user clicks, so the row deleted is
        // the one showing in the current data at that moment.
        mAdapter.Set0nItemDeleteListenr(new OderAddresAdapter.OnItemDeleteListenr() {
            @Override
            public void onClick(int position) {
                //删除地址
                excuteNetDelete(mAdapter.getmDatas().get(position).getUserAddressID());
            }
        });
    }

    private void initView() {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSuperRecycler = (RecyclerView) findViewById(R.id.super_recycler);
        mSubmit = (Button) findViewById(R.id.submit);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OderAddresActivity.this, AddAddressActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The back and submit buttons have their own anonymous listeners, so nothing in initView
     * routes clicks to this method.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * 查询信息
     */
    private void excuteNet() {
        // Sends the account token and gives the returned address list to the adapter in one call,
        // so the rows follow the latest server response.
        NetUtils.Load().setUrl("AppHandMedical/selectAllUserAddress")
                .setNetData("token", VolleyVO.getAccountData(this).get("token"))
                .setCallBack(new NetDataBack<OrderAddressListBean>() {
                    @Override
                    public void success(OrderAddressListBean bean) {
                        mAdapter.setDatas(bean.getUserAddressList(), true);

                    }
                }).LoadNetData(this);
    }

    /**
     * 设置默认地址
     *
     * @param userAddressID
     */
    private void excuteNetThis(int userAddressID) {
        // Sends the account's uid along with the chosen address ID; only status 200 reloads the
        // list, and any other status leaves the screen as it was.
        NetUtils.Load().setUrl("AppHandMedical/editSetDefaultUserAddress")
                .setNetData("userID", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("userAddressID", Integer.valueOf(userAddressID))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            excuteNet();
                        }
                    }
                }).LoadNetData(this);
    }

    /**
     * 删除地址
     *
     * @param userAddressID
     */
    private void excuteNetDelete(int userAddressID) {
        // Only the address ID is sent; as with setting the default, the list is reloaded only when
        // the status is 200.
        NetUtils.Load().setUrl("AppHandMedical/deleteOrderUserAddress")
                .setNetData("userAddressID", Integer.valueOf(userAddressID))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode() == 200) {
                            excuteNet();
                        }
                    }
                }).LoadNetData(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading here shows any address added in AddAddressActivity while this screen was
        // stopped.
        excuteNet();
    }
}
