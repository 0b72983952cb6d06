package com.dt.medical.net;

/**
 * Result callback. Only the success path is defined here.
 */
public interface NetDataBack<T> {

        /**
         * @param s 回调的数据
         */
        void success(T s);

}
