/*
 * Lets the signed-in user manage their delivery addresses and then confirm a medicine-garden prize
 * delivery. On create and on every restart, it fetches the user's full address list into the
 * adapter. Choosing an item with type 1 makes that address the default, and deleting an item
 * removes it; each action refetches the list only when the server answers with status code 200.
 * The confirm button runs a two-step chain: it asks whether a default address exists, and only
 * when isNo is 1 does it post a stage update for the stored plant id and show a centred
 * confirmation dialog.
 */
package com.dt.medical.medicine.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.MedicineGardenAddressBean;
import com.dt.medical.bean.MedicineGardenAddressNewBean;
import com.dt.medical.medicine.activity.AddAddressNewActivity;
import com.dt.medical.medicine.adapter.OderAddresNewAdapter;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.dt.medical.util.SPUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class MedicineGardenAddressActivity extends BaseActivity {
    private ImageView mBtnBack;
    private TextView mTvTitle;
    private RecyclerView mSuperRecycler;
    private Button mSubmit;
    /**
     * Holds the shown list; click handlers index getmDatas() by adapter position to find the
     * address id, so positions must match the adapter's current data.
     */
    private OderAddresNewAdapter mAdapter;
    /**
     * Built once in onCreate and shown only from the success callback of the stage update.
     */
    private Dialog mShareDialogThisNew;
    /**
     * Assigned in onCreate before initShareDialogThisNew runs, because that method builds the
     * Dialog and inflates its view from this context.
     */
    private Context mContext;
    private int drugstorageId;

    private Button mNewSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_garden_address);
        initView();
        //将状态栏设置成浅色模式，让其中的字符以深色显示出来
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent=getIntent();
        if(intent!=null){
            drugstorageId=intent.getIntExtra("drugstorageId",-1);
        }

        excuteNet();
        // Must stay ahead of initShareDialogThisNew, which would otherwise hand a null context to
        // the Dialog constructor and View.inflate.
        mContext=this;
        initShareDialogThisNew();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //这里用线性显示 类似于listview
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSuperRecycler.setLayoutManager(layoutManager);
        mAdapter = new OderAddresNewAdapter(this);
        mSuperRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OderAddresNewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, int type) {
                // Only type 1 triggers the default-address update; any other type value from the
                // adapter is ignored here.
                if(type==1){
                    excuteNetThis(mAdapter.getmDatas().get(pos).getDrugstorageAddressId());
                }
            }
        });
        // Deleting goes straight to the server with no confirmation step; the list only changes
        // after the refetch.
        mAdapter.Set0nItemDeleteListenr(new OderAddresNewAdapter.OnItemDeleteListenr() {
            @Override
            public void onClick(int pos) {
                excuteNetDelete(mAdapter.getmDatas().get(pos).getDrugstorageAddressId());
            }
        });
        mNewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the check-then-update chain that ends in the confirmation dialog, or ends
                // silently if the check fails.
                excuteNetAddress();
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
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the add-address screen; when the user comes back, onRestart reloads the list so
        // the new address appears.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MedicineGardenAddressActivity.this, AddAddressNewActivity.class);
                startActivity(intent);
            }
        });
        // Looked up here so that onCreate can attach its listener once initView has returned.
        mNewSubmit=(Button)findViewById(R.id.new_submit);
    }

    private void excuteNet() {
        NetUtils.Load()
                .setUrl("MedicinenUserAddress/selectAllAddressList")
                .setNetData("userId", VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<MedicineGardenAddressBean>() {

                    @Override
                    public void success(MedicineGardenAddressBean responses) {
                        // Every call fetches the whole address list and hands it to the adapter,
                        // which is how default changes, deletions and additions show up on screen.
                        mAdapter.setDatas(responses.getAddressList(), true);
                    }

                })
                .LoadNetData(this);

    }

    private void excuteNetThis(int id) {
        NetUtils.Load()
                .setUrl("MedicinenUserAddress/updateDefaultDrug")
                .setNetData("userId", VolleyVO.getAccountData(this).get("uid"))
                .setNetData("drugstorageAddressId", id)
                .setCallBack(new NetUtils.NetCallBack() {

                    @Override
                    public void success(BaseResponse responses) {
                        // Only status 200 triggers a reload so the new default is shown; any other
                        // code leaves the list as it was, with no message.
                        if(responses.getStautscode()==200){
                            excuteNet();
                        }
                    }
                })
                .LoadNetData(this);

    }
    private void excuteNetDelete(int id) {
        // Sends only the address id, without the user id used by the other address calls.
        NetUtils.Load()
                .setUrl("MedicinenUserAddress/deleteUserByUserId")
                .setNetData("drugstorageAddressId", id)
                .setCallBack(new NetUtils.NetCallBack() {

                    @Override
                    public void success(BaseResponse responses) {
                        // Same rule as the default update: the list is refetched only on status
                        // code 200.
                        if(responses.getStautscode()==200){
                            excuteNet();
                        }
                    }
                })
                .LoadNetData(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs whenever the user returns to this screen, for example from AddAddressNewActivity,
        // so the list never stays stale.
        excuteNet();
    }
    private void initShareDialogThisNew() {
        // The dialog starts hidden, and a touch outside it cannot dismiss it, so the button below
        // is the only way out.
        mShareDialogThisNew = new Dialog(mContext, R.style.custom_dialog);
        View inflate = View.inflate(mContext, R.layout.dialog_medicone_this, null);
        mShareDialogThisNew.setContentView(inflate);

        Window window = mShareDialogThisNew.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        mShareDialogThisNew.setCanceledOnTouchOutside(false); //这里点击窗口外围不可消除
        window.setWindowAnimations(R.style.push_bottom_style);

        TextView mText=(TextView)inflate.findViewById(R.id.text);
        // Tells the user the prize will reach them within seven working days and asks them to be
        // patient.
        mText.setText("奖品将在七个工作中，送\r\n到您的手上，请耐心!");
        Button button=(Button)inflate.findViewById(R.id.submit);
        button.setText("确定");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialogThisNew.dismiss();
                // Sets the static SPConfig flag to 1, opens MainActivity with the index extra 2,
                // then finishes this screen so Back does not return here.
                SPConfig.MEDICINE_TYPE_THIS=1;
                Intent intent=new Intent(MedicineGardenAddressActivity.this, MainActivity.class);
                intent.putExtra("index",2);
                startActivity(intent);
                finish();
            }
        });
    }
    private void excuteNetAddress() {
        NetUtils.Load()
                .setUrl("MedicinenUserAddress/selectIsNodefaultById")
                .setNetData("userId",VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<MedicineGardenAddressNewBean>() {
                    @Override
                    public void success(MedicineGardenAddressNewBean responses) {
                       // Only isNo equal to 1 continues to the stage update; any other value ends
                       // the chain without feedback.
                       if(responses.getIsNo()==1){
                           excuteNetModify();
                       }
                    }
                })
                .LoadNetData(this);
    }
    private void excuteNetModify() {
        // Reads the plant id saved in shared preferences, falling back to 0 when nothing is
        // stored, and sends it as drugstorageUserId.
        int plantId=(int)SPUtils.get(mContext,"plantId",0);
        NetUtils.Load()
                .setUrl("AppMedicineGarden/updatedrugstorageUserStage")
                .setNetData("drugstorageUserId",plantId)
                .setNetData("userId",VolleyVO.getAccountData(this).get("uid"))
                .setCallBack(new NetDataBack<MedicineGardenAddressNewBean>() {
                    @Override
                    public void success(MedicineGardenAddressNewBean responses) {
                        // Shows the dialog on any success callback, without inspecting the
                        // response body.
                        mShareDialogThisNew.show();
                    }
                })
                .LoadNetData(this);
    }



}
