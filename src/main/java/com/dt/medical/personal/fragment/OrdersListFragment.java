/*
 * Shows one of two kinds of order list, chosen by the int argument given to newInstance. With 1 it
 * loads the first page of pharmacy redeem orders into an OrdersAdapter. Any other value loads
 * zero-group orders into an OrdersListBeanAdapter. onCreateView runs initView, then initData,
 * which builds the adapter for the chosen mode, then the request for that mode, whose success
 * callback fills that adapter. Tapping a row posts a confirm-receipt request for the matching
 * mode, sending the int that the adapter's click callback reports.
 */
package com.dt.medical.personal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.personal.adapter.OrdersAdapter;
import com.dt.medical.personal.adapter.OrdersListBeanAdapter;
import com.dt.medical.personal.bean.OrdersBean;
import com.dt.medical.personal.bean.OrdersListBean;
import com.dt.medical.util.SimonLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class OrdersListFragment extends Fragment {

    /**
     * Bundle keys written in newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView mSuperRecycler;
    private OrdersListBeanAdapter ordersListBeanAdapter;
    private View inflate;

    /**
     * Mode selector. It is 1 for pharmacy orders and anything else for zero-group orders. A
     * missing key reads as -1, and with no arguments at all it stays 0, so both cases give
     * zero-group orders.
     */
    private int mParam1;
    private String mParam2;

    public OrdersListFragment() {
    }

    public static OrdersListFragment newInstance(int param1, String param2) {
        OrdersListFragment fragment = new OrdersListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1,-1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: initView finds the recycler, initData then creates the adapter, and
        // only then does the request start, because its success callback writes into that adapter
        // field.
        inflate = inflater.inflate(R.layout.fragment_orders_list, container, false);
        initView();
        initData();
        if(mParam1==1){
            append();
        }else {
            ordList();
        }
        return inflate;
    }

    /**
     * Only one of adapter and ordersListBeanAdapter is created, depending on mParam1. Each request
     * and click path uses only the one that matches its mode.
     */
    private OrdersAdapter adapter;
    private void initData() {
        if(mParam1==1){
            adapter = new OrdersAdapter(getContext());
            // Replaces the layout manager set in initView. The zero-group branch keeps the one
            // from initView.
            mSuperRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            mSuperRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new OrdersAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    StubmitNew(position);
                }
            });
        }else {
            ordersListBeanAdapter = new OrdersListBeanAdapter(getContext());
            mSuperRecycler.setAdapter(ordersListBeanAdapter);
            ordersListBeanAdapter.setOnItemClickListener(new OrdersListBeanAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    Stubmit(position);
                }
            });
        }
    }

    private void initView() {
        mSuperRecycler = inflate.findViewById(R.id.super_recycler);
        // Gives the recycler a vertical list layout for both modes before any adapter is attached.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        mSuperRecycler.setLayoutManager(linearLayoutManager);
    }

    private void ordList() {
        // The uid comes from stored account data and is sent as zeroGroupOrderUserid.
        // Concatenating it with "" turns a null uid into the text "null".
        String uid = (String) VolleyVO.getAccountData(getContext()).get("uid");
        NetUtils.Load().setUrl("AppZeroGroup/queryMyZeroGroupOrder")
                .setNetData("zeroGroupOrderUserid",""+uid)
                .setCallBack(new NetDataBack<OrdersListBean>() {
                    @Override
                    public void success(OrdersListBean bean) {
                        // A null bean leaves the list as it was. Otherwise its orders are handed
                        // to the adapter.
                        if (bean!=null){
                            ordersListBeanAdapter.setData(bean.getOrder(),true);
                        }
                    }
                }).LoadNetData(getContext());
    }

    private void append() {
        String uid = (String) VolleyVO.getAccountData(getContext()).get("uid");
        // Only page index "1" is requested. The results are appended to whatever the adapter
        // already holds.
        NetUtils.Load().setUrl("AppPharmacyController/findPharmacyOrder")
                .setNetData("pharmacyUserRedeemMedicineUserId",""+uid)
                .setNetData("index","1")
                .setCallBack(new NetDataBack<OrdersBean>() {
                    @Override
                    public void success(OrdersBean bean) {
                        SimonLog.d("get-orders ok.");
                        // A null or empty list leaves the adapter untouched.
                        if (bean.getPharmacyUserRedeemMedicineVoList()!=null&&bean.getPharmacyUserRedeemMedicineVoList().size()>0){
                            adapter.appenData(bean.getPharmacyUserRedeemMedicineVoList());
                        }
                    }
                }).LoadNetData(getContext());
    }

    /**
     * Confirms receipt of a zero-group order. The success toast appears only when the response
     * status code is 200, and other codes show nothing.
     */
    private void Stubmit( int id) {
        NetUtils.Load().setUrl("AppZeroGroup/confirmReceipt")
                .setNetData("zeroGroupOrderId",id)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode()==200){
                            ToastUtil.toastShortMessage("操作成功！");
                        }
                    }
                }).LoadNetData(getContext());
    }

    /**
     * Confirms receipt of a pharmacy redeem order. Any success callback shows the toast, and the
     * returned Integer is not read.
     */
    private void StubmitNew(int id) {
        NetUtils.Load().setUrl("AppPharmacyController/updateConfirmReceipt")
                .setNetData("pharmacyUserRedeemId",id)
                .setCallBack(new NetDataBack<Integer>() {
                    @Override
                    public void success(Integer integer) {
                        ToastUtil.toastShortMessage("确认收货成功");
                    }
                }).LoadNetData(getContext());
    }
}
