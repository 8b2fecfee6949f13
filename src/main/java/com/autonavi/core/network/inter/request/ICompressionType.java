/*
 * Supplies the value sent in a request's Compression-Type header.
 */
package com.autonavi.core.network.inter.request;

public interface ICompressionType {
    /**
     * @return 返回Compression-Type的Header值
     */
    String getCompressionType();
}
