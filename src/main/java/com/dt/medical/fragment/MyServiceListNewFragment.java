/*
 * Adds only its own newInstance, so the created fragment has this subclass type; loading and
 * display come from MyServiceListFragment, and type still comes from the caller.
 */
package com.dt.medical.fragment;

/**
 * 我的服务页的第二页（我的订单）：同 MyServiceListFragment，以 type "2" 列出我的服务下的订单。
 */
public class MyServiceListNewFragment extends MyServiceListFragment {

    public MyServiceListNewFragment() {
    }

    public static MyServiceListNewFragment newInstance(String name, String type) {
        MyServiceListNewFragment fragment = new MyServiceListNewFragment();
        fragment.setArguments(args(name, type));
        return fragment;
    }
}
