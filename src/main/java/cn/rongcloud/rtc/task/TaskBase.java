/*
 * Wraps one unit of work for the consumer thread. run calls the subclass's execute, then reports
 * the DataResult to the stored callback: the error code goes to onFailed, the data goes to
 * onSuccess on a data callback, and a plain result callback gets a bare onSuccess. A null callback
 * or a null result reports nothing.
 */
package cn.rongcloud.rtc.task;

import cn.rongcloud.rtc.api.callback.IRCRTCFailedCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.DataResult;

public abstract class TaskBase<T> implements Runnable {

    private TaskConsumer        consumer;
    private IRCRTCFailedCallback callback;
    /**
     * Nothing here changes it. isAsync passes it to the consumer, which parks only when it is
     * false.
     */
    private boolean             async = true;

    public TaskBase(IRCRTCFailedCallback callback) {
        this.callback = callback;
    }

    public void setConsumer(TaskConsumer consumer) {
        this.consumer = consumer;
    }

    public void run() {
        DataResult<T> result = execute();
        if (null != callback && result != null) {
            if (result.isFailed()) {
                callback.onFailed(result.getErrorCode());
            } else {
                if (callback instanceof IRCRTCResultDataCallback) {
                    ((IRCRTCResultDataCallback) callback).onSuccess(result.getData());
                } else if (callback instanceof IRCRTCResultCallback) {
                    ((IRCRTCResultCallback) callback).onSuccess();
                }
            }
        }
    }

    public boolean isAsync() {
        return this.async;
    }

    /**
     * 注意需要处理返回错误时的异常，防止引起死锁问题
     */
    protected abstract DataResult<T> execute();

}
