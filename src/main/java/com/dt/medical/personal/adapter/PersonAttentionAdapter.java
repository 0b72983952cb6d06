/*
 * Lists the users being followed, each row showing an avatar, a name, an introduction and a
 * follow-state label. Tapping the avatar opens MaininforActivity for that user. Tapping the label
 * passes the view and the row position to the setAttentionItemClick callback, which decides what
 * happens next. An unfollow path, showMessageNegativeDialog then submitFriend then changeText,
 * asks for confirmation, constructs AttentionUserOperation, flips a label's text and updates the
 * is_btn and is_friend_state flags.
 */
package com.dt.medical.personal.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dt.medical.personal.bean.PersonAttentionBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class PersonAttentionAdapter extends RecyclerView.Adapter<PersonAttentionAdapter.ViewHodler> implements View.OnClickListener {
    private Context mContext;
    private List<PersonAttentionBean.MyAttentionBean> mDatas = new ArrayList<>();
    /**
     * This callback must be set before any label is tapped, because the label listener calls it
     * without a null check.
     */
    public setAttentionItemClick setAttentionItemClick;
    /**
     * Holds the item view from the latest onCreateViewHolder call, and changeText looks up the
     * label through it.
     */
    private View inflate;
    /**
     * Flipped on each submitFriend call.
     */
    private boolean is_friend_state = false;
    /**
     * Cleared when an unfollow is confirmed in the dialog and set back to true in changeText.
     */
    private boolean is_btn = true;
    private VolleyVO volleyVO;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    public PersonAttentionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * When on is true the old rows are replaced, and when it is false the new rows are appended.
     */
    public void setDatas(List<PersonAttentionBean.MyAttentionBean> mData, boolean on) {
        if (on) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(mData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(mContext)
                .inflate(R.layout.attention_fancs_item, parent, false);
        return new ViewHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, int position) {
        final PersonAttentionBean.MyAttentionBean myAttentionBean = mDatas.get(position);
        // These values are copied into finals so the row's listeners use the values from this
        // bind.
        final int uid = myAttentionBean.getUid();
        final String userName = myAttentionBean.getUserName();
        Log.d("myAttentionBean", "onBindViewHolder: " + myAttentionBean);
        hodler.afname.setText(myAttentionBean.getUserName());
        // "1" shows the followed label and "3" shows the mutual-follow label.
        if ("1".equals(myAttentionBean.getIsAttention())) {
            hodler.hgzt.setText("已关注");
        } else if ("3".equals(myAttentionBean.getIsAttention())){
            hodler.hgzt.setText("互相关注");
        }
        // An empty or null introduction shows a placeholder.
        if (myAttentionBean.getIntroduction() == null || myAttentionBean.getIntroduction().equals("")) {
            hodler.afintroduce.setText("暂无设置");
        } else {
            hodler.afintroduce.setText(myAttentionBean.getIntroduction());
        }
        // The avatar URL uses the static VolleyVO.sip prefix. The head mipmap shows while loading
        // and on error.
        Glide.with(mContext).load(VolleyVO.sip+myAttentionBean.getHeadImage()).placeholder(R.mipmap.head).error(R.mipmap.head).into(hodler.afimage);
        //跳转到个人主页
        hodler.afimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MaininforActivity.class);
                // Both extras are strings, so the uid becomes text, and a null userName becomes
                // the text "null".
                intent.putExtra("uid",""+uid);
                intent.putExtra("userName",""+userName);
                mContext.startActivity(intent);
            }
        });
        // 关注点击
        hodler.hgzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed is the one captured at this bind.
                setAttentionItemClick.attenOnClick(view, position);
            }
        });
    }

    /**
     * Switches the label between the followed text and the plain follow text, then sets is_btn
     * back to true.
     */
    public void changeText() {
        TextView hgzt = inflate.findViewById(R.id.hgzt);
        if (hgzt.getText().toString().equals("已关注")) {
            hgzt.setText("关注");
        } else {
            hgzt.setText("已关注");
        }
        is_btn = true;
    }


    //取消关注
    private void submitFriend(String labmobile) {
        // changeText runs right after the object is constructed, and no result from it is checked.
        new AttentionUserOperation(mContext, labmobile);
        changeText();
        is_friend_state = !is_friend_state;
    }

    /**
     * The cancel action only dismisses the dialog. The negative-styled confirm action clears
     * is_btn, dismisses the dialog, then calls submitFriend with the same labmobile.
     */
    private void showMessageNegativeDialog(final String labmobile) { new QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("确定要取消关注吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override  public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override   public void onClick(QMUIDialog dialog, int index) {
                        is_btn = false;
                        dialog.dismiss();
                        submitFriend(labmobile);
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Left empty, because each row's avatar and label get their own listeners in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        private final ImageView afimage;
        private final TextView afname;
        private final TextView afintroduce;
        private final TextView hgzt;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            afimage = itemView.findViewById(R.id.afimage);
            afname = itemView.findViewById(R.id.afname);
            afintroduce = itemView.findViewById(R.id.afintroduce);
            hgzt = itemView.findViewById(R.id.hgzt);
        }
    }

    public interface setAttentionItemClick {
        void attenOnClick(View view, int position);
    }

    public void setSetAttentionItemClick(PersonAttentionAdapter.setAttentionItemClick setAttentionItemClick) {
        this.setAttentionItemClick = setAttentionItemClick;
    }

}
