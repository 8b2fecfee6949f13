package com.autonavi.jni.ae.pos;

/**
 * Pluggable pair of keyed byte transforms, each taking a string key and a byte array and returning
 * a new byte array.
 */
public interface ISecurityAlgorithm {
    byte[] decode(String key, byte[] data);

    byte[] encode(String key, byte[] data);
}
