package com.amap.network.api.http.response;

import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Shared response shape kept by name under shrinking so callers outside this module can depend on
 * it; ResponseAdapter is one implementation.
 */
@Keep
@KeepClassMembers
public abstract class Response {

    /** 获取响应体 */
    public abstract ResponseBody getBody();
    /**
     * 获取 HTTP 响应头中指定 name 的值
     *
     * @param name 需要获取值的 name
     * @return 如果没找到，返回 null，否则返回 name 对应的值
     */
    public abstract String getHeader(String name);

    /** 获取响应头数据列表 */
    public abstract Map<String, List<String>> getHeaders();
    /**
     * HTTP status code as reported by the underlying response.
     */
    public abstract int getStatusCode();
}
