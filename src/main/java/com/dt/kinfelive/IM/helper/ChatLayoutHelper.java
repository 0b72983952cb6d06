/*
 * Customises a chat screen with a custom message type whose payload is JSON text with version,
 * text and link fields. customizeChatLayout registers CustomMessageDraw as the renderer and adds a
 * "more" panel action that sends a default CustomMessageData. CustomInputFragment offers two
 * buttons that send the same kind of message. When drawing, the payload bytes are parsed back into
 * CustomMessageData. If parsing fails, the raw payload is shown and a tap gives a toast. Otherwise
 * the text is shown and a tap opens the link in a browser, but only for http or https links.
 */
package com.dt.kinfelive.IM.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 聊天界面定制示例。
 */
public class ChatLayoutHelper {

    /**
     * Log tag for the JSON parse failures and rejected links reported by CustomMessageDraw.
     */
    final private static String TAG = ChatLayoutHelper.class.getSimpleName();

    /**
     * 定制聊天页面
     *  @param context  上下文
     * @param chatLayout 聊天面板 {@link ChatLayout} 会话界面的组合。
     */
    public static void customizeChatLayout(Context context, final ChatLayout chatLayout) {

        // 步骤1. 设置自定义消息显示的回调。参考 CustomMessageDraw 类。
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());

        // 步骤2. 在“更多”面板中添加一个发送自定义消息的按钮
        InputLayout inputLayout = chatLayout.getInputLayout();
        // The action shows in the input layout's "more" panel; it must be configured before
        // addAction so the panel gets its icon, title and click handler.
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.drawable.custom);
        action.setTitleId(R.string.test_custom_action);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every message from this button carries the defaults of a fresh
                // CustomMessageData, serialised by Gson into the same field names that
                // CustomMessageDraw later parses back.
                MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(new CustomMessageData()));
                chatLayout.sendMessage(info, false);

            }
        });
        inputLayout.addAction(action);
    }

    /**
     * 自定义消息的显示
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo messageInfo) {
            // Other element types get no content view from this listener at all.
            if (!(messageInfo.getElement() instanceof TIMCustomElem)) {
                // 不是自定义消息
                return;
            }
            TIMCustomElem e = (TIMCustomElem)messageInfo.getElement();

            CustomMessageData data = null;
            try {
                Gson gson = new Gson();
                // Bytes are decoded with the platform default charset; any Gson exception is
                // caught so data stays null. The null check below also covers a payload that
                // parses to nothing.
                data = gson.fromJson(new String(e.getData()), CustomMessageData.class);
            } catch (Exception ex) {
                Log.e(TAG, "invalid json: " + new String(e.getData()));
            }

            // 这里自定义消息为 JSON 格式
            if (data == null) {
                // 异常消息展示
                Log.e(TAG, "No Custom Data: " + new String(e.getData()));
            }
            // Inflated with the application context and no parent, so the view is attached only
            // through addMessageContentView.
            View rootView = LayoutInflater.from(TCApplication.instance()).inflate(R.layout.test_custom_message_layout1, null, false);
            viewGroup.addMessageContentView(rootView);

            // 绘制自定义的 UI
            TextView textView = rootView.findViewById(R.id.test_custom_message_tv);
            // Built for every message: it is the displayed text when parsing failed and the toast
            // text for unusable data or links.
            final String text = "不支持的自定义消息：" + new String(e.getData());
            if (data == null) {
                // 异常消息
                textView.setText(text);
            } else {
                textView.setText(data.text);
            }
            rootView.setClickable(true);

            // Final copy so the click listener can capture the parsed data, which may be null.
            final CustomMessageData customMessageData = data;
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customMessageData == null) {
                        // 不可识别的数据
                        Log.e(TAG, "Do what?");
                        ToastUtil.toastShortMessage(text);
                        return;
                    }
                    Uri uri = customMessageData.link == null ? null : Uri.parse(customMessageData.link);
                    String scheme = uri == null ? null : uri.getScheme();
                    if (scheme == null
                            || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                        // 不可识别的链接
                        Log.e(TAG, "Unsupported link: " + customMessageData.link);
                        ToastUtil.toastShortMessage(text);
                        return;
                    }
                    // View intent limited to browsable activities, so the link opens in something
                    // like a browser.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(uri);
                    // 从 Application 上下文启动，需要新任务栈
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TCApplication.instance().startActivity(intent);
                }
            });
        }
    }


    /**
     * 自定义消息的数据格式
     */
    public static class CustomMessageData {

        /**
         * Package-private fields serialised by Gson under these exact names. The defaults are what
         * every sender in this class transmits, since none of them changes the instance.
         */
        int version = 1;

        /** 显示的文字 */
        String text = "欢迎加入云通信IM大家庭！";
        /** 连接 */
        String link = "https://cloud.tencent.com/document/product/269/3794";
    }

    /**
     * 自定义输入界面的示例。
     */
    public static class CustomInputFragment extends BaseInputFragment {

        /**
         * Replacement input panel; each button looks up the hosting chat layout when clicked
         * instead of holding a reference.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);

            Button btn1 = rootView.findViewById(R.id.test_send_message_btn1);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 测试自定义输入
                    ToastUtil.toastShortMessage("自定义的按钮1");

                    // 测试业务
                    ChatLayout l = getChatLayout();
                    // Sending is skipped when no chat layout is returned; the toast above still
                    // shows.
                    if (l != null) {
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(new CustomMessageData()));
                        l.sendMessage(info, false);
                    }
                }
            });

            // Behaves the same as the first button except for its toast text.
            Button btn2 = rootView.findViewById(R.id.test_send_message_btn2);
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 测试自定义输入
                    ToastUtil.toastShortMessage("自定义的按钮2");

                    // 测试业务
                    ChatLayout l = getChatLayout();
                    if (l != null) {
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(new CustomMessageData()));
                        l.sendMessage(info, false);
                    }
                }
            });

            return rootView;
        }
    }
}
