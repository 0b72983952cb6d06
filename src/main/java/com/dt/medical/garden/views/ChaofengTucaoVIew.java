/*
 * Overlay view that lets the user pick a preset line and send it either as a taunt or as a
 * complaint tied to one stealing-log record. It inflates its layout into itself and stays hidden
 * until init is called. init shows it, fetches the preset lines for the chosen mode, and rebinds
 * the close, mask and confirm handlers to the record and mode given. Picking an item stores its id
 * in chaofengSelectId, which the confirm handler checks before posting; a successful post hides
 * the view. Each init call starts again with no selection.
 */
package com.dt.medical.garden.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.garden.adapter.GardenChaofengAdapter;
import com.dt.medical.garden.bean.chaofeng.ChaofengBean;
import com.dt.medical.garden.bean.chaofeng.ChaofengOutterBean;
import com.dt.medical.garden.bean.friends.PharmacySeedList;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SimonLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 利用View的方式实现一个simplePop
 * 功能集合了，嘲讽，吐槽
 */
public class ChaofengTucaoVIew extends FrameLayout {
    FrameLayout layoutCHaofeng;
    View vChaofengMask;
    View vCloseChaofeng;
    TextView btnChaofengCOnfirm;
    TextView editChaofeng;
    RecyclerView recyclerChaofeng;
    GardenChaofengAdapter mChaofengAdapter;
    //选中的嘲讽
    int chaofengSelectId = -1;

    public ChaofengTucaoVIew(Context context) {
        super(context);
        initInner();
    }

    public ChaofengTucaoVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInner();

    }

    private void initInner() {
        // Inflating with this as root attaches the layout to this view and returns this view
        // itself, so the cast to FrameLayout holds.
        layoutCHaofeng = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_chaofeng_tucao,this);
        vChaofengMask = layoutCHaofeng.findViewById(R.id.v_chaofeng_mask);
        vCloseChaofeng = layoutCHaofeng.findViewById(R.id.v_close_chaofeng);
        btnChaofengCOnfirm = layoutCHaofeng.findViewById(R.id.btn_chaofeng_confirm);
        editChaofeng = layoutCHaofeng.findViewById(R.id.edit_chaofeng);
        recyclerChaofeng = layoutCHaofeng.findViewById(R.id.recycler_chaofeng);
        // Starts hidden; init is what shows it.
        setVisibility(GONE);


    }

    /**
     * @param psl  传入对应的一条data，满足需要
     * @param ifChaofengNotTucao 嘲讽还是吐槽，true，嘲讽，false，吐槽
     */
    public void init(PharmacySeedList psl,boolean ifChaofengNotTucao){
        //view的visble显示
        setVisibility(VISIBLE);
        // -1 marks nothing chosen, and confirm refuses to post while it holds this value, so a
        // pick from an earlier call cannot carry over to a new record. The request below sends "0"
        // for taunt lines and "1" for complaint lines, the same codes later sent as the log type.
        chaofengSelectId = -1;

        //请求嘲讽/吐槽语句列表
        NetUtils.Load()
                .setUrl("AppPharmacyController/selectTypeGetMakeComplaintsList")
                .setNetData("pharmacyRidiculeType",ifChaofengNotTucao?"0":"1")
                .setCallBack(new NetDataBack<ChaofengOutterBean>() {
                    @Override
                    public void success(ChaofengOutterBean result) {
                        SimonLog.d("ok");
                        // A new layout manager and adapter are built on each successful load, so
                        // lines from an earlier mode are replaced rather than merged.
                        recyclerChaofeng.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
                        recyclerChaofeng.setAdapter(mChaofengAdapter = new GardenChaofengAdapter(getContext()));
                        mChaofengAdapter.swapData(result.getPharmacyRidiculeList());
                        // Selecting an item replaces the prompt text with the chosen line and
                        // records its id for the confirm step.
                        mChaofengAdapter.setOnItemSelectListener(new GardenChaofengAdapter.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(ChaofengBean bean) {
                                //嘲讽text改变
                                editChaofeng.setText(bean.getPharmacyRidiculeName());
                                //更新选中的item
                                chaofengSelectId = bean.getPharmacyRidiculeId();
                            }
                        });
                    }
                })
                .LoadNetData(getContext());



        // One shared listener hides the view from both the dimmed mask and the close control; the
        // selection is kept until the next init resets it.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        };
        vChaofengMask.setOnClickListener(onClickListener);
        vCloseChaofeng.setOnClickListener(onClickListener);

        //确认按钮，点击后执行响应操作
        btnChaofengCOnfirm.setOnClickListener(new OnClickListener() {
            // setOnClickListener replaces the handler from any earlier init, so confirm uses the
            // record and mode from the latest call.
            @Override
            public void onClick(View v) {
                //选中检测
                if(chaofengSelectId==-1){
                    ToastUtil.toastShortMessage("请选择一句话");
                    return;
                }

                // The sender is the current account's uid; the target is the record's victim for a
                // taunt and its thief for a complaint, and the record's own id links the post to
                // it.
                NetUtils.Load()
                        .setUrl("AppPharmacyController/addTauntingData")
                        .setNetData("pharmacyRidiculeLogRidiculeUserId", VolleyVO.getAccountData(getContext()).get("uid"))
                        .setNetData("pharmacyRidiculeLogTauntedUserId",ifChaofengNotTucao?psl.getPharmacyStealLogTheVictimId():psl.getPharmacyStealLogThiefId())
                        .setNetData("pharmacyRidiculeLogType",ifChaofengNotTucao?"0":"1")
                        .setNetData("pharmacyRidiculeLogRidiculeId",""+chaofengSelectId)
                        .setNetData("pharmacyStealLogId", psl.getPharmacyStealLogId())
                        .setCallBack(new NetDataBack<Integer>() {
                            @Override
                            public void success(Integer result) {
                                SimonLog.d(result + "");
                                ToastUtil.toastShortMessage(
                                        ifChaofengNotTucao?"添加嘲讽成功":"添加吐槽成功");
                                // Hiding happens only in the success callback.
                                setVisibility(GONE);
                            }
                        })
                        .LoadNetData(getContext());
            }
        });
        ((TextView)layoutCHaofeng.findViewById(R.id.tv_chaofeng_title)).setText(ifChaofengNotTucao?"嘲讽":"吐槽");
        // Sets the mode's prompt; selecting an item later overwrites it with the chosen line.
        editChaofeng.setText(ifChaofengNotTucao?"喊话嘲讽TA":"喊话吐槽TA");
    }

}
