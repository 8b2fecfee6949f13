package com.autonavi.jni.ae.route.observer;

/**
 * HTTP代理类
 *
 * 当AE需要HTTP操作时，应当调用HTTP代理类完成
 * 调用完成后，调用AE的setHttpResponse告知请求是否正确
 *
 */
public interface HttpInterface {

    /**
     * 当需要使用POST时，调用此函数
     * @param seqID
     * @param type
     * @param url
     * @param data
     */
    boolean requestHttpPost(int seqID, int type, String url, byte[] data);

    /**
     * 当需要使用GET时，调用此函数
     *
     * @param seqID
     * @param type
     * @param url
     */
    boolean requestHttpGet(int seqID, int type, String url);
}
