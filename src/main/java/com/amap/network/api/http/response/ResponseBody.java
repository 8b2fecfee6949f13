package com.amap.network.api.http.response;

import java.io.InputStream;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Body of a response, readable as stream, bytes or string; whether more than one of these can be
 * read is up to the implementation.
 */
@Keep
@KeepClassMembers
public abstract class ResponseBody {

    /** 将响应体内容以 InputStream 的方式取出来 */
    public abstract InputStream getInputStreamData();
    /** 返回 {@link #getInputStreamData()} 这个输入流的大小 */
    public abstract long getContentLength();
    /** 将响应体内容以 byte[] 的方式取出来 */
    public abstract byte[] getByteData();
    /** 将响应体内容以 String 的方式取出来 */
    public abstract String getStringData();
}
