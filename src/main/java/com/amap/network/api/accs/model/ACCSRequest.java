/*
 * Fixed-field description of one ACCS message to send: routing types, an optional user ID, payload
 * bytes, a timeout and a caller tag. The five-argument constructor delegates to the six-argument
 * one with a null userId. toString prints the payload bytes with Arrays.toString.
 */
package com.amap.network.api.accs.model;

import androidx.annotation.NonNull;

import java.util.Arrays;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class ACCSRequest {
    private final String mainType;
    private final String subType;
    private final String userId;
    /**
     * The array reference is stored and returned as is, so changes the caller makes after
     * construction show through getData and toString.
     */
    private final byte[] data;
    private final int timeout;
    private final int from;

    public ACCSRequest(String mainType, String subType, byte[] data, int timeout, int from) {
        // Without a user ID, userId stays null and toString prints it as null.
        this(mainType, subType, null, data, timeout, from);
    }

    public ACCSRequest(String mainType, String subType, String userId, byte[] data, int timeout, int from) {
        this.mainType = mainType;
        this.subType = subType;
        this.userId = userId;
        this.data = data;
        this.timeout = timeout;
        this.from = from;
    }

    public byte[] getData() {
        return data;
    }

    public int getFrom() {
        return from;
    }

    public String getMainType() {
        return mainType;
    }

    public String getSubType() {
        return subType;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUserId() {
        return userId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ACCSRequest{" +
                "mainType='" + mainType + '\'' +
                ", subType='" + subType + '\'' +
                ", userId='" + userId + '\'' +
                ", data=" + Arrays.toString(data) +
                ", timeout=" + timeout +
                ", from=" + from +
                '}';
    }
}
