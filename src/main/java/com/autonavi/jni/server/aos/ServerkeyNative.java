package com.autonavi.jni.server.aos;

/**
 * Java peer of the server key library: encodes request bodies and queries for the AOS servers.
 */
public class ServerkeyNative {

    public static native String amapEncode(String plain);

    public static native byte[] amapEncodeBinary(byte[] plain);
}
