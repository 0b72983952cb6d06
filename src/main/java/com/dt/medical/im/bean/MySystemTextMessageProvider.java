/*
 * Renders MySystemTextMessage items in a RongIM conversation and turns their link text into
 * navigation. The framework calls newView to inflate item_rongyun_system_text and keep a
 * ViewHolder in the view's tag, then calls bindView to fill that holder for each message. bindView
 * depends on that tag and on mContext, and only newView sets them. Tapping the link text starts
 * one of three activities, chosen by the message's contexttype. The list summary is a fixed
 * string.
 */
package com.dt.medical.im.bean;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.authentication.AuthenticationActivity;
import com.dt.medical.community.activity.DynamicDetailsActivity;
import com.dt.medical.free.activity.FreeBuyActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = MySystemTextMessage.class,showReadState = true)
public class MySystemTextMessageProvider extends IContainerItemProvider.MessageProvider<MySystemTextMessage> {

    /**
     * Set from the context passed to newView and used later by the click listeners from bindView
     * to start activities; it stays null until newView has run once.
     */
    private Context mContext;

    private static class ViewHolder {

        TextView tvTitle, tvStoreName;
        LinearLayout mlear;
    }

    @Override
    public void bindView(View v, int position, final MySystemTextMessage content, UIMessage data) {

        ViewHolder holder = (ViewHolder) v.getTag();

        // Sent messages get the right-hand bubble and received ones get the left, using RongIM's
        // own bubble drawables.
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.mlear.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_right);//设置自己发送的消息背景
        } else {
            holder.mlear.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_left);//设置收到的消息背景
        }
        // With a header the text reads "header:content", e.g. header "Notice" and content "Done"
        // give "Notice:Done"; an empty or null header shows the content alone.
        if (!TextUtils.isEmpty(content.getContenthead())) {
            holder.tvTitle.setText(content.getContenthead() + ":" + content.getContent());
        } else {
            holder.tvTitle.setText(content.getContent());
        }

        holder.tvStoreName.setText(content.getUrltext());

        // A new listener is attached on every bind, so a recycled view acts on the message it
        // currently shows.
        holder.tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no contexttype the link text does nothing; codes other than "1", "2" and
                // "3" also fall through the switch with no effect.
                if (content.getContexttype() == null) {
                    return;
                }
                switch (content.getContexttype()) {
                    case "1":
                        mContext.startActivity(new Intent(mContext, FreeBuyActivity.class));
                        break;
                    case "2":
                        mContext.startActivity(new Intent(mContext, AuthenticationActivity.class));
                        break;
                    case "3":
                        // Code "3" passes the message's contextid to DynamicDetailsActivity under
                        // the "id" extra.
                        Intent intent2 = new Intent(mContext, DynamicDetailsActivity.class);
                        intent2.putExtra("id", content.getContextid());
                        mContext.startActivity(intent2);
                        break;
                }
            }
        });
    }

    @Override
    public Spannable getContentSummary(MySystemTextMessage data) {
        // Conversation lists show this fixed text instead of the message body.
        return new SpannableString("新的消息");
    }

    @Override
    public void onItemClick(View view, int position, MySystemTextMessage content, UIMessage message) {//单击消息触发该方法

    }


    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_rongyun_system_text, null);
        ViewHolder holder = new ViewHolder();
        holder.tvTitle = view.findViewById(R.id.content_txt);
        holder.tvStoreName = view.findViewById(R.id.txt_but);
        holder.mlear = view.findViewById(R.id.linear);
        view.setTag(holder);
        return view;
    }

}
