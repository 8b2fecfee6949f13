/*
 * Exposes a sequence of bytes through its length and a byte array copy-or-view.
 */
package com.amap.network.api.http.response;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

/**
 * <h1>字节数组</h1>
 * */
@Keep
@KeepClassMembers
public interface ByteArray {

    int length();
    byte[] getBytes();
}
