/*
 * Closeable that reports its end of data and its closing to an observer set through
 * setCloseObserver, passing itself to each callback.
 */
package com.autonavi.core.network.inter;

import java.io.Closeable;

/**
 * 用于包装被观察的Closeable类接口
 */
public interface IObservableClose extends Closeable {
    void setCloseObserver(ICloseObserver observer);

    /**
     * 对应具体被包装的Closeable类
     */
    interface ICloseObserver<T extends IObservableClose> {
        /**
         * EOF完成观测
         */
        void onEOF(T close);

        /**
         * 包装类被关闭
         */
        void onClose(T close);
    }
}
