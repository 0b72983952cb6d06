/*
 * Shows the current user's groups in RecyclerViews. onCreateView inflates the layout and looks up
 * the recyclers. It then starts the "AppRongYunController/selectmyList" request keyed by the
 * account's uid and wires layout managers and adapters to the first two lists. The response's
 * joined-group list feeds the second list's adapter. newInstance stores two string arguments, and
 * onCreate copies them into fields.
 */
package com.dt.medical.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.im.adapter.MySquareListAddAdapter;
import com.dt.medical.im.adapter.MySquareListEstablishAdapter;
import com.dt.medical.im.bean.MySquareListBean;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;

public class MySquareListFragment extends Fragment {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; nothing else in this class reads them.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Root view from onCreateView; initView searches inside it, so it has to be set first.
     */
    private View inflate;
    private RecyclerView mSuperRecycler1;
    private RecyclerView mSuperRecycler2;
    private RecyclerView mSuperRecycler3;
    private MySquareListEstablishAdapter mySquareListEstablishAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The network callback writes the joined groups into this adapter, so the callback
     * dereferences this field when the response arrives.
     */
    private MySquareListAddAdapter mySquareListAddAdapter;

    public MySquareListFragment() {
    }

    public static MySquareListFragment newInstance(String param1, String param2) {
        MySquareListFragment fragment = new MySquareListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the no-arg constructor has no arguments, which leaves both params
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_my_square_list, container, false);
        // Has to follow the inflate above, because it looks views up inside the inflated root.
        initView();
        excuteNet();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mSuperRecycler1.setLayoutManager(linearLayoutManager);
        mySquareListEstablishAdapter = new MySquareListEstablishAdapter(getActivity());
        mSuperRecycler1.setAdapter(mySquareListEstablishAdapter);
        mySquareListAddAdapter = new MySquareListAddAdapter(getActivity());
        mSuperRecycler2.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSuperRecycler2.setAdapter(mySquareListAddAdapter);
        return inflate;
    }

    private void excuteNet() {
        // Sends the user's uid taken from VolleyVO's account data; on success the joined-group
        // list from MySquareListBean replaces the data in mySquareListAddAdapter.
        NetUtils.Load().setUrl("AppRongYunController/selectmyList")
                .setNetData("userId", VolleyVO.getAccountData(getActivity()).get("uid"))
                .setCallBack(new NetDataBack<MySquareListBean>() {
                    @Override
                    public void success(MySquareListBean bean) {
                        mySquareListAddAdapter.setData(bean.getMyJionGroupsList(), true);
                    }
                }).LoadNetData(getActivity());
    }

    /**
     * Finds the three recyclers by id inside the inflated root.
     */
    private void initView() {
        mSuperRecycler1 = (RecyclerView) inflate.findViewById(R.id.super_recycler1);
        mSuperRecycler2 = (RecyclerView) inflate.findViewById(R.id.super_recycler2);
        mSuperRecycler3 = (RecyclerView) inflate.findViewById(R.id.super_recycler3);
    }
}
