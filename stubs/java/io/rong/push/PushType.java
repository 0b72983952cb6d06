// Stand-in for the unserved RongCloud Push library: the channel a push came through.
package io.rong.push;

public enum PushType {
    RONG
}
