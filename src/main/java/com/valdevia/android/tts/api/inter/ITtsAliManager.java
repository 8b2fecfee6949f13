/*
 * Supplies a TTS key, device id and volume as strings, plus string encrypt and decrypt.
 */
package com.valdevia.android.tts.api.inter;

public interface ITtsAliManager {
    String getAliTtsKey();
    String getDeviceId();
    String getVolume();
    String encrypt(String source);
    String  decrypt(String sourceBase64Str);
}
