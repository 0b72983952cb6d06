// Stand-in for the unserved RongCloud RTC library: a task's result, its data or a non-zero error code.
package cn.rongcloud.rtc.base;

public class DataResult<T> {
    private final T data;
    private final int errorCode;

    public DataResult(T data, int errorCode) {
        this.data = data;
        this.errorCode = errorCode;
    }

    public boolean isFailed() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public T getData() {
        return data;
    }
}
