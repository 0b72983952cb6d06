/*
 * Fills each row of a recommended-users list with a nickname, a signature, an avatar and a follow
 * label, from a list that setDatas either replaces or extends. Tapping the avatar opens
 * MaininforActivity for that user. Tapping the label first records the row's view in inflate and
 * then passes the view and position to the listener set through setSetRecFancsItemClick.
 * changeText and changeFriend then flip the label inside that recorded row, so the listener must
 * be registered before any label tap and those methods only act on the last tapped or created row.
 */
package com.dt.medical.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.AttentionUserOperation;
import com.dt.medical.personal.bean.PersonFancsBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class PersonRecomFancsAdapter extends RecyclerView.Adapter<PersonRecomFancsAdapter.ViewHodler> implements View.OnClickListener {

    private Context mContext;
    private List<PersonFancsBean.RecommendedAttentionBean> mDatas;
    /**
     * Receives label taps from onBindViewHolder; it is called without a null check, so it must be
     * set before rows can be tapped.
     */
    public setRecFancsItemClick setRecFancsItemClick;

    //好友关注按钮状态
    private boolean is_friend_state = false;
    /**
     * Set to false when the unfollow dialog is confirmed and back to true whenever changeText or
     * changeFriend finishes.
     */
    private boolean is_btn = true;
    /**
     * Style passed to create() when the unfollow confirmation dialog is built.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Holds the row view inflated most recently, or the row whose label was tapped last. changeText and changeFriend look up the
     * label in this view, not in a row chosen by position.
     */
    private View inflate;

    public PersonRecomFancsAdapter(Context mContext) {
        this.mDatas = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * With refresh true the list is replaced; with false the new items are appended, e.g. 10 rows
     * plus 5 gives 15. The datas argument must not be null because addAll is called on it, and
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setDatas(List<PersonFancsBean.RecommendedAttentionBean> datas, boolean refresh) {
        if (refresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PersonRecomFancsAdapter.ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(mContext).inflate(R.layout.attention_fancs_item, parent, false);
        return new ViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonRecomFancsAdapter.ViewHodler hodler, final int position) {

        // The position is captured at bind time by the label listener, so it stays correct only
        // because every data change goes through notifyDataSetChanged, which rebinds all rows.
        PersonFancsBean.RecommendedAttentionBean recList = mDatas.get(position);
        // Captured by the avatar click listener below, so each row opens the profile of the user
        // it was bound to.
        int uid = recList.getUserId();
        Log.d("myAttentionBean", "onBindViewHolder: " + recList);

        //昵称
        hodler.afname.setText(recList.getUserName());
        //关注状态
        String isAttention = recList.getIsAttention();
        // "".equals accepts a null status without throwing. An empty status writes the label;
        // any other value restores the label as the layout defines it.
        if ("".equals(isAttention)) {
            hodler.hgzt.setText("关注");
            hodler.hgzt.setTextColor(mContext.getResources().getColor(R.color.tencent_tls_ui_white));
        } else {
            // Holders are recycled, so a holder last bound to an empty-status row would otherwise
            // keep that label and the white colour; the values saved in ViewHodler put the
            // layout's own text and colours back.
            hodler.hgzt.setText(hodler.hgztDefaultText);
            hodler.hgzt.setTextColor(hodler.hgztDefaultColors);
        }

        //个性签名
        if (recList.getIntroduction() == null || recList.getIntroduction().equals("")) {
            hodler.afintroduce.setText("暂无设置");
        } else {
            hodler.afintroduce.setText(recList.getIntroduction());
        }

        //头像
        Glide.with(mContext).load(VolleyVO.sip + recList.getHeadImage()).placeholder(R.mipmap.head).error(R.mipmap.head).into(hodler.afimage);

        hodler.afimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MaininforActivity.class);
                // The id is sent as a string extra, e.g. 42 becomes "42".
                intent.putExtra("uid", "" + uid);
                mContext.startActivity(intent);
            }
        });

        hodler.hgzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must happen before the callback so that a changeText call made from inside
                // the listener changes this row and not the last one inflated.
                inflate = hodler.itemView;
                setRecFancsItemClick.recFancsClick(v, position);
            }
        });
    }

    //添加好友
    private void submitFriend(String uid1) {
        // The follow request is started just by constructing the operation; the state flag is then
        // inverted and the label of the recorded row toggled.
        new AttentionUserOperation(mContext, uid1);
        is_friend_state = !is_friend_state;
        changeText();
    }

    //改变好友关注状态
    public void changeText() {
        // Only the two known texts are swapped; any other text, such as the layout default, stays
        // as it is, but is_btn is still reset to true.
        TextView hgzt = (TextView) inflate.findViewById(R.id.hgzt);
        if (hgzt.getText().toString().equals("关注")) {
            hgzt.setText("已关注");
        } else if (hgzt.getText().toString().equals("已关注")) {
            hgzt.setText("关注");
        }
        is_btn = true;
    }


    //取消关注的一个弹框
    private void showMessageNegativeDialog(String uid1) {
        // The first action only closes the dialog; the second, styled as negative, clears is_btn,
        // closes the dialog and then calls submitFriend with the given id.
        new QMUIDialog.MessageDialogBuilder(mContext)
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
                        is_btn = false;
                        dialog.dismiss();
                        submitFriend(uid1);
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    //改变好友关注状态
    private void changeFriend() {
        // Unlike changeText, any text other than "关注" becomes "关注", so a layout default text is
        // also switched.
        TextView hgzt = (TextView) inflate.findViewById(R.id.hgzt);
        if (hgzt.getText().toString().equals("关注")) {
            hgzt.setText("已关注");
        } else {
            hgzt.setText("关注");
        }
        is_btn = true;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {

    }

    public void setSetRecFancsItemClick(PersonRecomFancsAdapter.setRecFancsItemClick itemClick) {
        this.setRecFancsItemClick = itemClick;
    }

    public interface setRecFancsItemClick {
        void recFancsClick(View v, int position);
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private final ImageView afimage;
        private final TextView afname;
        private final TextView afintroduce;
        private final TextView hgzt;
        private final CharSequence hgztDefaultText;
        private final ColorStateList hgztDefaultColors;

        public ViewHodler(View itemView) {
            super(itemView);
            afimage = (ImageView) itemView.findViewById(R.id.afimage);
            afname = (TextView) itemView.findViewById(R.id.afname);
            afintroduce = (TextView) itemView.findViewById(R.id.afintroduce);
            hgzt = (TextView) itemView.findViewById(R.id.hgzt);
            // Read once from the freshly inflated layout, before any bind has changed the label,
            // so onBindViewHolder can restore it.
            hgztDefaultText = hgzt.getText();
            hgztDefaultColors = hgzt.getTextColors();

        }
    }
}
