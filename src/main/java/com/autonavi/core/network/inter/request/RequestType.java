package com.autonavi.core.network.inter.request;

/**
 * 对应每个具体的请求Type
 */
public interface RequestType {
}
