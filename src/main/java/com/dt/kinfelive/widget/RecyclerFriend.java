/*
 * Binds a list of FriendVo rows inside an AttentionActivity. Each row shows a circle-cropped
 * avatar loaded with Glide, the user name, the describe text and a follow button. The state string
 * given to the constructor picks one button mode for every row, and the constructor also reads the
 * image host prefix from R.string.ip. A button click flips the row's up_state flag in the shared
 * list and relabels the button at once, so a recycled row that is bound again derives the same
 * label from getIsAttention and up_state. An avatar click passes the row's uid, as a string, to
 * the activity's jumMinin.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.AttentionActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.FriendVo;

import java.util.ArrayList;

public class RecyclerFriend extends RecyclerView.Adapter<RecyclerFriend.MyTVHolder> {

    /**
     * Must be an AttentionActivity: onBindViewHolder casts it both to check isFinishing and to
     * forward avatar clicks, so any other Context throws ClassCastException on the first bind.
     */
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Not null after construction, because a null argument is replaced by an empty list. The
     * caller's list is stored as is, not copied, so up_state changes made by clicks are visible to
     * whoever holds that list.
     */
    private ArrayList<FriendVo> mData;
    /**
     * Compared only with "关注". Any other value, null included, selects the two-label mode.
     */
    private String state;
    private String ip="";
    public RecyclerFriend(Context context, ArrayList<FriendVo> mData, String state) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        if (mData == null)
            this.mData = new ArrayList<>();
        else
            this.mData = mData;
        this.state=state;
        ip=mContext.getResources().getString(R.string.ip);
    }

    @Override
    public MyTVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyTVHolder holder = new MyTVHolder(mLayoutInflater.inflate(R.layout.recycler_friend, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyTVHolder holder, final int position) {
        RequestOptions options = RequestOptions.circleCropTransform();
        // Only the image request depends on this check. Name, describe text and button are still
        // bound while the activity is finishing.
        if (!((AttentionActivity) mContext).isFinishing()) {
            // A head image of "0" loads the bundled R.mipmap.head. Any other value is appended to
            // ip and fetched from there, with err shown while loading or on failure.
            if (!"0".equals(mData.get(position).getHeadImage()))
                Glide.with(mContext)
                        .load(ip + mData.get(position).getHeadImage())
                        .thumbnail(0.2f)
                        .placeholder(R.mipmap.err)
                        .error(R.mipmap.err)
                        .fallback(R.mipmap.err)
                        .apply(options)
                        .into(holder.mImageView);
            else
                Glide.with(mContext)
                        .load(R.mipmap.head)
                        .thumbnail(0.2f)
                        .placeholder(R.mipmap.err)
                        .error(R.mipmap.err)
                        .fallback(R.mipmap.err)
                        .apply(options)
                        .into(holder.mImageView);
        }
        holder.mTextViewName.setText(mData.get(position).getUserName());
        holder.mTextViewSignature.setText(mData.get(position).getDescribe());

        // The state passed in picks the button mode. "关注" gives three labels chosen from
        // getIsAttention ("4", "3", anything else) and the row's toggled up_state. Every other
        // state gives two labels.
        if("关注".equals(state)) {
            // XOR of up_state with "is 4". For example, "4" with up_state false gives false !=
            // true, which shows "关 注". "4" with up_state true and "3" with up_state false both
            // fall through to the mutual label. Any other value with up_state false shows "已关注".
            if (mData.get(position).isUp_state() != "4".equals(mData.get(position).getIsAttention())){
                holder.mButton.setText("关 注");
                holder.mButton.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mButton.setBackground(mContext.getResources().getDrawable(R.drawable.frinend_button));
            }else  if ("3".equals(mData.get(position).getIsAttention()) || "4".equals(mData.get(position).getIsAttention())){
                holder.mButton.setText("相互关注");
                holder.mButton.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                holder.mButton.setBackground(mContext.getResources().getDrawable(R.color.white));
            }else {
                holder.mButton.setText("已关注");
                holder.mButton.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                holder.mButton.setBackground(mContext.getResources().getDrawable(R.drawable.friend_btn_h));
            }
            // Flips up_state first and then moves the button to its next label. That keeps the
            // stored flag and the on-screen label in step for the next bind of this position.
            holder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens rather than the bind-time
                    // position, so the toggle hits the row shown now even after items shift.
                    int pos = holder.getLayoutPosition();
                    final FriendVo mData1 = mData.get(pos);
                    boolean x = !mData1.isUp_state();
                    mData1.setUp_state(x);
                    mData.set(pos, mData1);
                    // The next label comes from the text shown now, not from the data, so these
                    // branches must stay consistent with the bind rules above.
                    String bt=((Button) v).getText().toString();
                    if ("已关注".equals(bt)) {
                        ((Button) v).setText("关 注");
                        ((Button) v).setTextColor(mContext.getResources().getColor(R.color.white));
                        ((Button) v).setBackground(mContext.getResources().getDrawable(R.drawable.frinend_button));
                    } else if ("关 注".equals(bt)) {
                        // Example: a "4" row bound with up_state false shows "关 注". A click sets
                        // up_state to true and shows "相互关注", which matches the rebind result of
                        // true != true being false.
                        if("3".equals(mData.get(pos).getIsAttention()) || "4".equals(mData.get(pos).getIsAttention()) ) {
                            ((Button) v).setText("相互关注");
                            ((Button) v).setTextColor(mContext.getResources().getColor(R.color.theme_color));
                            ((Button) v).setBackground(mContext.getResources().getDrawable(R.color.white));
                        }else{
                            ((Button) v).setText("已关注");
                            ((Button) v).setTextColor(mContext.getResources().getColor(R.color.theme_color));
                            ((Button) v).setBackground(mContext.getResources().getDrawable(R.drawable.friend_btn_h));
                        }
                    } else if ("相互关注".equals(bt)) {
                        ((Button) v).setText("关 注");
                        ((Button) v).setTextColor(mContext.getResources().getColor(R.color.white));
                        ((Button) v).setBackground(mContext.getResources().getDrawable(R.drawable.frinend_button));
                    }
                }
            });
        } else  {

            // In this mode only "3" shows the followed label, unless the row's up_state is
            // toggled. Every other value, including "4", shows the plain follow label.
            if ("3".equals(mData.get(position).getIsAttention()) != mData.get(position).isUp_state()) {
                holder.mButton.setText("已关注");
                holder.mButton.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                holder.mButton.setBackground(mContext.getResources().getDrawable(R.drawable.friend_btn_h));
            }else{
                holder.mButton.setText("关 注");
                holder.mButton.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mButton.setBackground(mContext.getResources().getDrawable(R.drawable.frinend_button));
            }
            // Example: a "3" row with up_state false shows "已关注". A click sets up_state to true
            // and shows "关 注", and a rebind gives true != true, so it also shows "关 注".
            holder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    final FriendVo mData1 = mData.get(pos);
                    boolean x = !mData1.isUp_state();
                    mData1.setUp_state(x);
                    mData.set(pos, mData1);
                    String bt=((Button) v).getText().toString();
                    if ("已关注".equals(bt)) {
                        ((Button) v).setText("关 注");
                        ((Button) v).setTextColor(mContext.getResources().getColor(R.color.white));
                        ((Button) v).setBackground(mContext.getResources().getDrawable(R.drawable.frinend_button));
                    } else {
                        ((Button) v).setText("已关注");
                        ((Button) v).setTextColor(mContext.getResources().getColor(R.color.theme_color));
                        ((Button) v).setBackground(mContext.getResources().getDrawable(R.drawable.friend_btn_h));
                    }

                }
            });
        }
        // Uses the layout position at click time to pick the uid that is sent to jumMinin.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                ((AttentionActivity)mContext).jumMinin(String.valueOf(mData.get(pos).getUid()));
            }
        });
    }


    @Override
    public int getItemCount() {
        // Guards against a null list, which setmData can store because it does no null check.
        return null == mData ? 0 : mData.size();
    }

    /**
     * Returns the adapter's own list, so edits made through it change what is bound next.
     */
    public ArrayList<FriendVo> getmData() {
        return mData;
    }

    /**
     * Replaces the list reference and redraws every row. A null list shows zero rows, but addmData
     * would then fail.
     */
    public void setmData(ArrayList<FriendVo> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }
    /**
     * Appends to the current list in place. Both that list and the argument must be non-null.
     */
    public void addmData(ArrayList<FriendVo> mData) {
        this.mData.addAll(mData);
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }

    /**
     * Caches the avatar, name, describe text and button views found in recycler_friend, so binding
     * does not search the view tree again.
     */
    class MyTVHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTextViewName, mTextViewSignature;
        Button mButton;

        MyTVHolder(View view) {
            super(view);
            this.mImageView = (ImageView) view.findViewById(R.id.image_view_id);
            this.mTextViewName = (TextView) view.findViewById(R.id.text_view_id);
            this.mTextViewSignature = (TextView) view.findViewById(R.id.signature);
            this.mButton = (Button) view.findViewById(R.id.friend_button);
        }
    }
}
