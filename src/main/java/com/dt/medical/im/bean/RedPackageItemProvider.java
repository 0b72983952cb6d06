/*
 * Displays RedPackageMessage items in a RongIM conversation as a bubble with a title, a store name
 * and two description lines. newView inflates item_message_layout and keeps the four text views
 * and the bubble container in a ViewHolder tag. bindView reads that tag back, picks the bubble
 * side from the message direction and copies the message's four strings into the views. Clicks and
 * long clicks are accepted and ignored.
 */
package com.dt.medical.im.bean;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.kinfelive.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * The annotation binds this provider to RedPackageMessage so RongIM routes that content type here,
 * with read state shown.
 */
@ProviderTag(
        messageContent = RedPackageMessage.class,
        showReadState = true)
public class RedPackageItemProvider extends IContainerItemProvider.MessageProvider<RedPackageMessage> {

    private static class ViewHolder {

        TextView tvTitle;
        TextView tvStoreName;
        TextView tvDesc1;
        TextView tvDesc2;
        LinearLayout mlear;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_layout, null);
        ViewHolder holder = new ViewHolder();
        // The title view is looked up by a RongIM resource id rather than an app id, so
        // item_message_layout has to contain a view with that id or setText in bindView would hit
        // null.
        holder.tvTitle = view.findViewById(io.rong.imkit.R.id.tv_title);
        holder.tvStoreName = view.findViewById(R.id.tv_store_name);
        holder.tvDesc1 = view.findViewById(R.id.tv_desc1);
        holder.tvDesc2 = view.findViewById(R.id.tv_desc2);
        holder.mlear = view.findViewById(R.id.ll_msg);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, RedPackageMessage redPackageMessage, UIMessage uiMessage) {
        // Relies on the tag set by newView; a view that newView did not create would fail the cast
        // or yield null.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            //右
            holder.mlear.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_right);//设置自己发送的消息背景

        } else {//消息方向，接受的
            //左
            holder.mlear.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_left);//设置收到的消息背景

        }

        holder.tvTitle.setText(redPackageMessage.getTitle());
        holder.tvStoreName.setText(redPackageMessage.getStoreName());
        holder.tvDesc1.setText(redPackageMessage.getDesc1());
        holder.tvDesc2.setText(redPackageMessage.getDesc2());

    }

    @Override
    public Spannable getContentSummary(RedPackageMessage redPackageMessage) {
        // Conversation lists show this fixed text for every red-package message.
        return new SpannableString("新的消息！");
    }

    @Override
    public void onItemClick(View view, int i, RedPackageMessage redPackageMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, RedPackageMessage redPackageMessage, UIMessage uiMessage) {

    }

}
