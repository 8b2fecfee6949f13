/*
 * Pairs encrypt with decrypt for strings and byte arrays, plus a V2 encode/decode pair that each
 * take a flag string.
 */
package com.valdevia.android.basalt.api;

/**
 * @description : 编解码组件
 */
public interface IBasaltService {

    String encrypt(String content);
    
    String decrypt(String content);

    byte[] encryptBytes(byte[] content);

    byte[] decryptBytes(byte[] content);

    String amapEncodeV2(String data, String encryptFlag);

    String amapDecodeV2(String data, String decryptFlag);

    void initOrder();
}
