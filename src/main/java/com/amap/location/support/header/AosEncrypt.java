package com.amap.location.support.header;

/**
 * Signs (encrypts) the request data of the location layer with the provider the host installed;
 * without one the data cannot be signed and null is returned.
 */
public class AosEncrypt {

    public interface IAosEncryptProvider {
        String aosEncrypt(String data);

        byte[] aosEncryptBinary(byte[] data);
    }

    private static volatile IAosEncryptProvider sProvider;

    public static void setAosEncryptProvider(IAosEncryptProvider provider) {
        sProvider = provider;
    }

    public static String aosEncrypt(String data) {
        IAosEncryptProvider provider = sProvider;
        return provider == null ? null : provider.aosEncrypt(data);
    }

    public static byte[] aosEncryptBinary(byte[] data) {
        IAosEncryptProvider provider = sProvider;
        return provider == null ? null : provider.aosEncryptBinary(data);
    }
}
