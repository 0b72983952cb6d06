/*
 * Shows the signed-in user's followers together with a list of recommended accounts, both filled
 * from one server response. Each list has its own adapter, tap handler, gate flag (is_btn or
 * rec_btn), confirmation dialog and label toggle, and the two never share state. Follower rows
 * switch between "互相关注" and "回关". Recommended rows switch between "关注" and "已关注". A tap on a row
 * that is already followed asks for confirmation before the toggle, and any other tap toggles at
 * once.
 */
package com.dt.medical.personal.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.AttentionUserOperation;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.personal.adapter.PersonFancsAdapter;
import com.dt.medical.personal.adapter.PersonRecomFancsAdapter;
import com.dt.medical.personal.bean.PersonFancsBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

/**
 * 个人粉丝
 *
 */
public class MyFancsFragment extends Fragment{

    /**
     * is_btn gates the follower list and rec_btn gates the recommended list. Each is cleared
     * before its submit call and set back to true by its matching changeText or changeRecText.
     */
    private boolean is_btn = true;
    private boolean rec_btn = true;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private boolean is_friend_state = false;
    private boolean is_rec_state = false;
    private View view;
    private RecyclerView myfancsrec;
    private RecyclerView myfancsrecomrec;
    private TextView hgzt;
    /**
     * Uid of the row last tapped in each list.
     */
    private String myRecFancsUid;
    private String myFancsUid;


    public MyFancsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is stored before initView, which finds both recyclers through it.
        view = inflater.inflate(R.layout.fragment_myfancs, container, false);
        initView();
        return view;
    }

    public void initView(){
        myfancsrec = view.findViewById(R.id.myfancsrec);
        myfancsrecomrec = view.findViewById(R.id.myfancsrecomrec);
         getFancsData();
    }



    /**
     * 获取个人粉丝数据
     */
    public void getFancsData(){
        // 获取用户uid
        String uid = (String) VolleyVO.getAccountData(getActivity()).get("uid");
        // One request with the account uid as userId returns both the follower list and the
        // recommended list.
        NetUtils.Load().setUrl("AppGeRenZhongXinController/findMyFensi").setNetData("userId",uid).setCallBack(new NetDataBack<PersonFancsBean>() {
            @Override
            public void success(PersonFancsBean bean) {
                List<PersonFancsBean.MyFensiBean> myFensi = bean.getMyFensi();
                Log.d("fanc", "success: "+ bean);
                // Both lists are taken from the same bean and passed on together, so both
                // recyclers are rebuilt from a single response.
                List<PersonFancsBean.RecommendedAttentionBean> recommendedAttention = bean.getRecommendedAttention();
                getFancsList(myFensi,recommendedAttention);
            }
        }).LoadNetData(getContext());
    }

    /**
     * Each call creates new layout managers and adapters for both recyclers. The two lists are
     * captured as final so tap positions index the lists being displayed.
     */
    private void getFancsList(final List<PersonFancsBean.MyFensiBean> myFensiBean,final List<PersonFancsBean.RecommendedAttentionBean> recommendedAttentionBean) {
        myfancsrec.setLayoutManager(new LinearLayoutManager(getContext()));
        PersonFancsAdapter adapter = new PersonFancsAdapter(getContext());
            // 我的粉丝列表
            adapter.setDatas(myFensiBean,true);
            adapter.setSetFancsItemClick(new PersonFancsAdapter.setFancsItemClick() {
                @Override
                public void fancsClick(View view, int position) {
                    // Follower entries give their id through getUid, while recommended entries use
                    // getUserId.
                    myFancsUid = String.valueOf(myFensiBean.get(position).getUid());
                    hgzt = view.findViewById(R.id.hgzt);
                     if (is_btn){
                         // Here only "互相关注" counts as following and needs confirmation. Any other
                         // label, for example "回关", is followed straight away.
                         if ( hgzt.getText().toString().equals("互相关注")){
                             showMessageNegativeDialog(myFancsUid, view);
                         } else {
                             is_btn = false;
                             submitFriend(myFancsUid, view);
                           }

                        }
                     }
            });
            myfancsrec.setAdapter(adapter);

        // 推荐关注列表
        myfancsrecomrec.setLayoutManager(new LinearLayoutManager(getContext()));
        PersonRecomFancsAdapter adapter1 = new PersonRecomFancsAdapter(getContext());
        adapter1.setDatas(recommendedAttentionBean,true);
        adapter1.setSetRecFancsItemClick(new PersonRecomFancsAdapter.setRecFancsItemClick() {
            @Override
            public void recFancsClick(View view, int position) {
                TextView view1 = view.findViewById(R.id.hgzt);
                myRecFancsUid = String.valueOf(recommendedAttentionBean.get(position).getUserId());
                if (rec_btn) {
                    // This test is the reverse of the follower list: "关注" means not yet followed,
                    // so the account is followed at once. Any other text is treated as followed
                    // and goes through the confirmation dialog.
                    if(view1.getText().toString().equals("关注")){
                        rec_btn = false;
                        submiRectFriend(myRecFancsUid,view);
                    } else {
                        showRecMessageNegativeDialog(myRecFancsUid,view);
                    }
                }
            }
        });
        myfancsrecomrec.setAdapter(adapter1);
    }

    /**
     * 关注、取关
     */
    private void submitFriend(String uid,View view ) {
        // Builds an AttentionUserOperation for the uid, then updates the follower label locally
        // through changeText.
        AttentionUserOperation friendUser=new AttentionUserOperation(getContext(), uid);
        is_friend_state = !is_friend_state;
            changeText(view);
    }

    /**
     * 关注状态  取关状态
     * @param view
     */
    public void changeText(View view){

        TextView view1 = view.findViewById(R.id.hgzt);
        // Example: "互相关注" becomes "回关", and "回关" or any other text becomes "互相关注". It then reopens
        // is_btn.
        if (view1.getText().toString().equals("互相关注")){
            view1.setText("回关");
        } else {
            view1.setText("互相关注");
        }
        is_btn = true;

    }

    public void changeRecText(View view){

        TextView view1 = view.findViewById(R.id.hgzt);
        // Example: "关注" becomes "已关注", and "已关注" or any other text becomes "关注". It then reopens
        // rec_btn.
        if (view1.getText().toString().equals("关注")){
            view1.setText("已关注");
        } else {
            view1.setText("关注");
        }
        rec_btn = true;

    }

    /**
     * Counterpart of submitFriend for the recommended list. It relabels the row through
     * changeRecText, which releases rec_btn.
     */
    private void submiRectFriend(String uid,View view){
        AttentionUserOperation friendUser=new AttentionUserOperation(getContext(), uid);
        is_rec_state = !is_rec_state;
        changeRecText(view);
    }

    /**
     * 取消关注对话框
     * @param uid
     * @param view
     */
    private void showMessageNegativeDialog(final String uid,final View view) {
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
                        // 取消关注，修改按钮
                        is_btn = false;
                        dialog.dismiss();
                        // Reached only from the follower list, when the label read "互相关注".
                        // changeText will turn it into "回关".
                        submitFriend(uid,view);
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * Same dialog text as showMessageNegativeDialog, but confirming goes through the
     * recommended-list gate and submiRectFriend.
     */
    private void showRecMessageNegativeDialog(final String uid,final View view) {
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
                        // 取消关注，修改按钮
                        rec_btn = false;
                        dialog.dismiss();
                        submiRectFriend(uid,view);
                    }
                })
                .create(mCurrentDialogStyle).show();
    }



}
