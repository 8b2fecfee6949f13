package unnamed;

/**
 * Asynchronous socket. Data arrives through the data callback and closing is reported through the
 * end callback. pause and resume control delivery, and isPaused reports the current state.
 */
public interface AsyncSocket {
    /**
     * 注册对应的数据回调
     */
    void setDataCallback(DataAvailableListener callback);

    /**
     * Returns the current data callback.
     */
    DataAvailableListener getDataCallback();

    // 是否是分块传输数据的
    boolean isChunked();

    /**
     * 暂停
     */
    void pause();

    /**
     * 恢复
     */
    void resume();

    /**
     * 关闭连接
     */
    void close();
    
    /**
     * 注册对应的结束回调
     */
    void setEndCallback(BaseListener closeCallback);

    /**
     * 返回当前是否已经处于暂停状态了。
     */
    boolean isPaused();

    /**
     * 返回对应的服务对象。
     */
    SocketEventLoop getServer();

    /**
     * 返回对应的字符集。
     */
    String charset();
}
