// Stand-in for the Tencent IM SDK (native code, cannot run here): conversation kinds.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
