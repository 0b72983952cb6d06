/*
 * Shows the signed-in user's follow list and lets them follow or unfollow from it. onCreateView
 * inflates the layout, and initView wires the search entry, keeps a loading tip dialog and
 * requests the follow list for the account's uid. The success callback hands the list to
 * getAttenList, which builds a fresh adapter and reacts to row taps by reading that row's status
 * label. A label showing followed or mutual goes through a confirmation dialog first, while any
 * other label is toggled at once. Both paths end in submitFriend, which flips the label through
 * changeText.
 */
package com.dt.medical.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.SearchViewActivity;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.AttentionUserOperation;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.personal.adapter.PersonAttentionAdapter;
import com.dt.medical.personal.bean.PersonAttentionBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

/**
 * 个人关注列表
 */
public class MyAttentionFragment extends Fragment implements View.OnClickListener {

    private View view;
    private int index = 1;
    /**
     * Gate read by the row-tap handler. It is cleared just before submitFriend runs and set back
     * to true at the end of changeText, which is reached in the same call.
     */
    private boolean is_btn = true;
    private TextView hgzt;
    private String myUid;
    /**
     * Style passed to create() when the unfollow confirmation dialog is built.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private boolean is_friend_state = false;
    private RecyclerView myattentionrec;

    private VolleyVO volleyVO;
    private QMUITipDialog tipDialog;

    public MyAttentionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root must be stored before initView runs, because initView looks up its children
        // through this field.
        view = inflater.inflate(R.layout.fragment_myattention, container, false);
        initView();
        return view;
    }

    private void initView() {
        myattentionrec = view.findViewById(R.id.myattentrec);
        view.findViewById(R.id.person_attensearch).setOnClickListener(this);
        // The loading dialog is obtained before the request starts and is kept in tipDialog.
        tipDialog = DialogMsg.showDialogLoad(getContext(), "正在加载");
        getAttenData();
    }

    /**
     * 获取个人关注列表信息
     */
    public void getAttenData() {
        // 获取用户uid
        String uid = (String) VolleyVO.getAccountData(getActivity()).get("uid");
        // The account's uid is sent as userId. The parsed PersonAttentionBean arrives in
        // success(), and its follow list replaces whatever the recycler showed before.
        NetUtils.Load().setUrl("AppGeRenZhongXinController/findMyAttention").setNetData("userId", uid).setCallBack(new NetDataBack<PersonAttentionBean>() {
            @Override
            public void success(PersonAttentionBean bean) {
                List<PersonAttentionBean.MyAttentionBean> myAttention = bean.getMyAttention();
                getAttenList(myAttention);

            }
        }).LoadNetData(getContext());
    }

    public void getAttenList(final List<PersonAttentionBean.MyAttentionBean> personAttentionBean) {
        // Each call installs a new layout manager and a new adapter. The list is captured as final
        // so the tap callback indexes the same list the adapter displays.
        myattentionrec.setLayoutManager(new LinearLayoutManager(getContext()));
        PersonAttentionAdapter adapter = new PersonAttentionAdapter(getContext());
        adapter.setDatas(personAttentionBean,true);
        myattentionrec.setAdapter(adapter);
        // 关注列表
        adapter.setSetAttentionItemClick(new PersonAttentionAdapter.setAttentionItemClick() {
            @Override
            public void attenOnClick(View view, int position) {
                // position indexes the list given to the adapter. hgzt holds the tapped row's
                // label so the dialog and the toggle act on that row.
                myUid = String.valueOf(personAttentionBean.get(position).getUid());
                hgzt = view.findViewById(R.id.hgzt);
                if (is_btn) {
                    // A label of "已关注" or "互相关注" counts as already followed and needs
                    // confirmation. Any other text, such as "关注", is followed straight away.
                    if (hgzt.getText().toString().equals("已关注") || hgzt.getText().toString().equals("互相关注")){
                        showMessageNegativeDialog(myUid, view);
                }else {
                    is_btn = false;
                    submitFriend(myUid, view);
                }

            }

        }
    });

}


    /**
     * 关注、取关
     *
     * @param uid
     * @param view
     */
    private void submitFriend(String uid, View view) {
        // Builds an AttentionUserOperation for the uid, then updates the label locally through
        // changeText without reading a server result.
        AttentionUserOperation friendUser = new AttentionUserOperation(getContext(), uid);
        is_friend_state = !is_friend_state;
        changeText(view);
    }


    /**
     * 关注状态  取关状态
     */
    public void changeText(View view) {

        TextView view1 = view.findViewById(R.id.hgzt);
        // Example: "互相关注" and "已关注" both become "关注", and "关注" becomes "已关注". A mutual row that is
        // unfollowed and then followed again therefore shows "已关注", not "互相关注".
        if (view1.getText().toString().equals("已关注") || view1.getText().toString().equals("互相关注")) {
            view1.setText("关注");
        } else {
            view1.setText("已关注");
        }
        is_btn = true;


    }

    /**
     * 取消关注对话框
     *
     * @param uid
     * @param view
     */
    private void showMessageNegativeDialog(final String uid, final View view) {
        new QMUIDialog.MessageDialogBuilder(getContext())
                .setMessage("确定要取消关注吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The gate is closed before submitFriend, and changeText reopens it.
                        is_btn = false;
                        dialog.dismiss();
                        submitFriend(uid, view);
                    }
                })
                .create(mCurrentDialogStyle).show();
    }



    @Override
    public void onClick(View v) {
        // Only the search entry is registered with this listener, so it is the single case handled
        // here.
        switch (v.getId()) {
            case R.id.person_attensearch: // 关注搜索
                startActivity(new Intent(getContext(), SearchViewActivity.class));
                break;
        }
    }


}
