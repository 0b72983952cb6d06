/*
 * Shows a refreshable list for the current user from AppOral/queryServiceByUser. The "type"
 * argument is sent in the request and also handed to the adapter. The arguments come from
 * newInstance, and onCreateView reads the type and wires the list and swipe-to-refresh. Each load,
 * whether started from onStart or a pull, replaces the adapter's whole list.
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
import com.dt.medical.adapter.ServiceListAdapter;
import com.dt.medical.bean.MyinformationBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;

/**
 * 我的服务：type "1" 列出我发布的服务，type "2" 列出别人在我的服务下的订单。
 */
public class MyServiceListFragment extends Fragment {
    private RecyclerView mSuperRecycler;
    private SwipeRefreshLayout refreshLayout;
    private ServiceListAdapter mAdapter;
    private String type;

    public MyServiceListFragment() {
    }

    public static MyServiceListFragment newInstance(String name, String type) {
        MyServiceListFragment fragment = new MyServiceListFragment();
        fragment.setArguments(args(name, type));
        return fragment;
    }

    /**
     * Package-private and static so subclasses such as MyServiceListNewFragment build the same
     * Bundle; name and type are stored under those keys.
     */
    static Bundle args(String name, String type) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("type", type);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_oder_list, container, false);
        // Needs setArguments to have run first, i.e. creation through newInstance. type must be a
        // decimal number string such as "1", since it is parsed with Integer.parseInt on every
        // load and would throw otherwise.
        type = getArguments().getString("type");
        mSuperRecycler = inflate.findViewById(R.id.super_recycler);
        mSuperRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ServiceListAdapter(getActivity());
        mSuperRecycler.setAdapter(mAdapter);
        refreshLayout = inflate.findViewById(R.id.refreshLayout_craftsman);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                excuteNet();
            }
        });
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads again each time the fragment starts, so returning to the screen shows fresh data.
        excuteNet();
    }

    /**
     * 网络请求，获取我的服务或我的服务订单
     */
    private void excuteNet() {
        // The user id comes from the saved account data under "uid".
        NetUtils.Load()
                .setUrl("AppOral/queryServiceByUser")
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setNetData("type", Integer.parseInt(type))
                .setCallBack(new NetDataBack<MyinformationBean>() {
                    @Override
                    public void success(MyinformationBean bean) {
                        // Stops the pull spinner, then replaces the list (clear true) and passes
                        // the same type to the adapter.
                        refreshLayout.setRefreshing(false);
                        mAdapter.setDatas(bean.getOralcavityArray(), true, Integer.parseInt(type));
                    }
                }).LoadNetData(getContext());
    }
}
