/*
 * Defines a custom RongCloud message content carrying four strings. The fields travel in two
 * forms. encode and the byte[] constructor convert them to and from UTF-8 JSON for sending.
 * writeToParcel and the Parcel constructor copy them through an Android Parcel. obtain builds an
 * outgoing message.
 */
package com.dt.medical.im.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 打卡消息: a card of four texts (title, store name, two descriptions), drawn by RedPackageItemProvider.
 */
@MessageTag(value = "DT:PunchClock", flag = 3)
public class RedPackageMessage extends MessageContent {
    private String title;
    private String storeName;
    private String desc1;
    private String desc2;

    /**
     * Leaves all four fields null; obtain or one of the decoding constructors fills them.
     */
    public RedPackageMessage() {
    }

    public static RedPackageMessage obtain(String title, String storeName, String desc1, String desc2) {
        RedPackageMessage message = new RedPackageMessage();
        message.title = title;
        message.storeName = storeName;
        message.desc1 = desc1;
        message.desc2 = desc2;
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    /**
     * optString returns "" for a missing key, so a body without "desc2" yields desc2 "" rather
     * than null. A body that is not valid JSON is only logged, and all four fields stay null.
     */
    public RedPackageMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            title = jsonObj.optString("title");
            storeName = jsonObj.optString("storeName");
            desc1 = jsonObj.optString("desc1");
            desc2 = jsonObj.optString("desc2");
        } catch (JSONException | UnsupportedEncodingException e) {
            Log.d("RedPackageMessage", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public byte[] encode() {
        try {
            // Android's JSONObject.put with a null value removes the key. So a null field is left
            // out of the encoded bytes and comes back as "" after decoding.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("title", title);
            jsonObj.put("storeName", storeName);
            jsonObj.put("desc1", desc1);
            jsonObj.put("desc2", desc2);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * CREATOR rebuilds a message through the Parcel constructor, which must read the fields in the
     * order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<RedPackageMessage> CREATOR = new Parcelable.Creator<RedPackageMessage>() {
        @Override
        public RedPackageMessage createFromParcel(Parcel source) {
            return new RedPackageMessage(source);
        }

        @Override
        public RedPackageMessage[] newArray(int size) {
            return new RedPackageMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is title, storeName, desc1, desc2, and the Parcel constructor must
        // read in that same order. If either side is reordered, values land in the wrong fields.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, storeName);
        ParcelUtils.writeToParcel(dest, desc1);
        ParcelUtils.writeToParcel(dest, desc2);
    }

    public RedPackageMessage(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
        storeName = ParcelUtils.readFromParcel(in);
        desc1 = ParcelUtils.readFromParcel(in);
        desc2 = ParcelUtils.readFromParcel(in);
    }
}
