/*
 * List screen for a single order type, taken from the fragment's arguments. Building the view
 * wires up pull-to-refresh, shows a loading dialog and requests all orders of that type for the
 * current account uid. A successful reply replaces the adapter's data, closes the dialog and ends
 * the refresh animation. The same request is sent again on every swipe and every onStart.
 */
package com.dt.medical.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.medical.adapter.OrderListAdapter;
import com.dt.medical.bean.OrderListBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 订单列表
 */
public class OderListNewFragment extends Fragment {
    private View inflate;
    private RecyclerView mSuperRecycler;
    private SwipeRefreshLayout refreshLayout;
    private OrderListAdapter mAdapter;
    private QMUITipDialog tipDialog;
    /**
     * Read from the arguments and kept, but no code in this class uses it.
     */
    private String name;
    /**
     * Must hold digits, because excuteNet converts it with Integer.parseInt. A missing argument
     * leaves it null and the conversion throws.
     */
    private String type;

    public OderListNewFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param name Parameter name.
     * @param type Order type.
     * @return A new instance of fragment OderListNewFragment.
     */
    public static OderListNewFragment newInstance(String name, String type) {
        // Both strings go into the argument Bundle, and onCreate and onCreateView read them back
        // under the same two keys.
        OderListNewFragment fragment = new OderListNewFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            name = getArguments().getString("name");
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflate = inflater.inflate(R.layout.fragment_oder_list, container, false);
        initView(inflate);
        if (getArguments() != null) {
            name = getArguments().getString("name");
            type = getArguments().getString("type");
        }

        //刷新数据
        pullDownRefreshListener(inflate);
        // Created here and shown at once. Later calls from onRefresh and onStart reuse this same
        // instance.
        tipDialog = DialogMsg.showDialogLoad(getActivity(), "正在加载");
        tipDialog.show();

        // 进行网络请求
        excuteNet();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSuperRecycler.setLayoutManager(manager);
        mAdapter = new OrderListAdapter(getActivity());
        mSuperRecycler.setAdapter(mAdapter);

        return inflate;
    }

    private void initView(View inflate) {
        mSuperRecycler = inflate.findViewById(R.id.super_recycler);
    }

    /**
     * 网络请求，获取所有订单
     */
    private void excuteNet() {

        // Request parameters are oralorderType, the parsed type, and userId, the uid entry from
        // the account map. The response is delivered as an OrderListBean.
        NetUtils.Load()
                .setUrl("AppOral/selectAllOrder")
                .setNetData("oralorderType", Integer.parseInt(type))
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setCallBack(new NetDataBack<OrderListBean>() {
                    @Override
                    public void success(OrderListBean bean) {
                        // Relies on mAdapter having been created in onCreateView and on
                        // refreshLayout being bound by pullDownRefreshListener. If either is still
                        // null when the reply arrives, this callback throws.
                        mAdapter.setDatas(bean.getAllList(),true);
                        //取消dialog
                        tipDialog.dismiss();
                        refreshLayout.setRefreshing(false);
                    }
                }).LoadNetData(getContext());
    }

    /**
     * 刷新数据
     */
    private void pullDownRefreshListener(View inflate) {
        // The refresh view must be bound before any request finishes, because success calls
        // setRefreshing(false) on it.
        refreshLayout = inflate.findViewById(R.id.refreshLayout_craftsman);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swiping shows the modal dialog and then repeats the full request, which replaces
                // the list rather than appending to it.
                tipDialog.show();
                excuteNet();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the dialog already exists. Returning to this screen
        // triggers a fresh load.
        tipDialog.show();
        excuteNet();
    }
}
