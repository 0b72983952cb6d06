// Stand-in for the unserved RongCloud IMLib library: the base of message contents (Parcelable, encoded to bytes).
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    /** The content as bytes (the subclasses write JSON). */
    public abstract byte[] encode();
}
