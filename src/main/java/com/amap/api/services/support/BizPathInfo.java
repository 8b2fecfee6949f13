package com.amap.api.services.support;

/**
 * Where a business keeps its files in the sandbox: the path, the module's token, the business id
 * and whether the path lies outside the sandbox.
 */
public final class BizPathInfo {
    public String path;
    public int moduleToken;
    public int bizId;
    public boolean isExternal;
}
