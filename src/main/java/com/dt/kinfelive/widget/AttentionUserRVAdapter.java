/*
 * RecyclerView adapter that shows one row per ListData entry, with a circle-cropped avatar loaded
 * by Glide and the user name, and opens MaininforActivity for that user when the avatar is tapped.
 * The adapter keeps the caller's list rather than a copy, so changes to that list need a notify
 * call before they show.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.ListData;

import java.util.List;

public class AttentionUserRVAdapter extends RecyclerView.Adapter<AttentionUserRVAdapter.ViewHolder> {
    private List<ListData> mDataList;
    private final Context mContext;

    public AttentionUserRVAdapter(Context context,List<ListData> dataList) {
        mContext =  context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public AttentionUserRVAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListData itemData = mDataList.get(position);
        // userid is read once per bind and captured by the click listener, so a recycled row opens
        // the user it was last bound to.
        final Integer userid = itemData.getUserid();
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        Glide.with(mContext).load(itemData.getImgurl()).apply(requestOptions).into(holder.imageAvatar);
        holder.nameText.setText(itemData.getUsername());

        holder.imageAvatar.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(mContext, MaininforActivity.class);
                // The id is put as a String extra under "uid", not as an int extra.
                intent2.putExtra("uid",String.valueOf(userid));
                mContext.startActivity(intent2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageAvatar;
        TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_attention_user, or the fields stay null and binding
            // fails.
            imageAvatar = (ImageView)itemView.findViewById(R.id.horizontalImageView);
            nameText = (TextView)itemView.findViewById(R.id.horizontalTextViewName);
        }
    }
}
