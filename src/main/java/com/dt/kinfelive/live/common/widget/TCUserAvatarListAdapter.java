/*
 * Backs a RecyclerView with a capped list of audience avatars, newest at the front. addItem skips
 * a null id, the anchor's id and any id already present, then inserts at index 0 and trims the
 * list to 100. removeItem drops the entry with that id. Each row is a 36 dp ImageView built in
 * code and filled with a circle-cropped avatar, and a tap hands that row's user to the click
 * listener.
 */
package com.dt.kinfelive.live.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.R;
import com.dt.kinfelive.live.common.msg.TCSimpleUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of the room's audience avatars, newest first. The anchor and users already shown are
 * not added again.
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<TCUserAvatarListAdapter.AvatarViewHolder> {

    public interface OnItemClickListener {
        void OnAvatarClickListener(TCSimpleUserInfo userInfo);
    }

    private static final int MAX_SIZE = 100;
    private final Context mContext;
    private final String mPusherId;
    private final List<TCSimpleUserInfo> mUserAvatarList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public TCUserAvatarListAdapter(Context context, String pusherId) {
        mContext = context;
        mPusherId = pusherId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Returns false when the user is the anchor or is already in the list. */
    public boolean addItem(TCSimpleUserInfo userInfo) {
        // Null ids are refused here, so every stored entry has a non-null userid, which the equals
        // calls below and in removeItem rely on.
        if (userInfo.userid == null || userInfo.userid.equals(mPusherId)) {
            return false;
        }
        for (TCSimpleUserInfo info : mUserAvatarList) {
            if (info.userid.equals(userInfo.userid)) {
                return false;
            }
        }
        // Inserting at 0 puts the newest arrival first; when that makes 101 entries, the one at
        // index 100, the oldest, is dropped.
        mUserAvatarList.add(0, userInfo);
        if (mUserAvatarList.size() > MAX_SIZE) {
            mUserAvatarList.remove(MAX_SIZE);
        }
        // The whole list is refreshed because the insert shifts every position and may also remove
        // the last row.
        notifyDataSetChanged();
        return true;
    }

    public void removeItem(String userId) {
        // addItem keeps ids unique, so at most one entry matches; only that row is removed and
        // animated out with notifyItemRemoved.
        for (int i = 0; i < mUserAvatarList.size(); i++) {
            if (mUserAvatarList.get(i).userid.equals(userId)) {
                mUserAvatarList.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void removeAllItem() {
        mUserAvatarList.clear();
        notifyDataSetChanged();
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 36 dp in pixels, for example 108 px at density 3.0, with a right gap of a sixth of that,
        // 18 px.
        int size = (int) (36 * mContext.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(mContext);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.rightMargin = size / 6;
        view.setLayoutParams(lp);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        final TCSimpleUserInfo userInfo = mUserAvatarList.get(position);
        Glide.with(mContext).load(userInfo.avatar)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.face).error(R.drawable.face))
                .into((ImageView) holder.itemView);
        // The listener is set again on every bind because holders are reused for other rows; each
        // one captures the user bound at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnAvatarClickListener(userInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserAvatarList.size();
    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {
        AvatarViewHolder(View itemView) {
            super(itemView);
        }
    }
}
