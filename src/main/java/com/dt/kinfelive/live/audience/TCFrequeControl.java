/*
 * Sliding-window limiter that keeps the timestamps of accepted triggers. init must run before
 * canTrigger: with mCounts still 0, every trigger is refused.
 */
package com.dt.kinfelive.live.audience;

import java.util.LinkedList;

/**
 * Rate limit: at most counts triggers within any period of seconds.
 */
public class TCFrequeControl {
    private int mCounts;
    private long mPeriodMs;
    private final LinkedList<Long> mTriggers = new LinkedList<>();

    public void init(int counts, int seconds) {
        mCounts = counts;
        mPeriodMs = seconds * 1000L;
        mTriggers.clear();
    }

    public boolean canTrigger() {
        long now = System.currentTimeMillis();
        // Timestamps a full period old or more are dropped. With init(3, 1), triggers at 0, 100
        // and 200 ms pass, 500 ms is refused, and at 1000 ms the first expires and the trigger
        // passes.
        while (!mTriggers.isEmpty() && now - mTriggers.getFirst() >= mPeriodMs) {
            mTriggers.removeFirst();
        }
        // Refused calls are not recorded, so they don't lengthen the wait.
        if (mTriggers.size() >= mCounts) {
            return false;
        }
        mTriggers.addLast(now);
        return true;
    }
}
