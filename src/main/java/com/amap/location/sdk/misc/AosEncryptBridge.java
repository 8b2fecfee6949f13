/*
 * Encrypts strings and byte arrays by first asking an injected ILocationAosProvider and, if none
 * is set or it throws, calling a native encoder's static method by reflection. setProvider stores
 * the provider and also registers an adapter with AosEncrypt, so AosEncrypt callers take the same
 * path. Errors in either step are swallowed and show up only as a null result.
 */
package com.amap.location.sdk.misc;

import com.amap.location.sdk.fusion.ILocationAosProvider;
import com.amap.location.support.header.AosEncrypt;
import com.amap.location.sdkh.base.tools.system.ReflectUtils;

public class AosEncryptBridge {
    private static ILocationAosProvider provider;

    public static String encodeString(String str) {
        if (provider != null) {
            try {
                // Whatever the provider returns, null included, is passed back as is; only a
                // thrown error falls through to the reflective call.
                return provider.aosEncrypt(str);
            } catch (Throwable ignore) {
            }
        }
        Object o = null;
        try {
            Object[] params = new Object[]{str};
            Class<?>[] paramsClazz = new Class<?>[]{String.class};
            o = ReflectUtils.invokeStaticMethod("com.autonavi.jni.server.aos.ServerkeyNative",
                    "amapEncode", params, paramsClazz);
        } catch (Throwable ignore) {
        }
        return (o != null) ? String.valueOf(o) : null;
    }

    public static byte[] encodeBinary(byte[] data) {
        // Null input returns null before either encoder is tried, while encodeString passes null
        // on.
        if (data == null) {
            return null;
        }
        if (provider != null) {
            try {
                return provider.aosEncrypt(data);
            } catch (Throwable ignore) {
            }
        }
        Object o = null;
        try {
            Object[] params = new Object[]{data};
            Class<?>[] paramsClazz = new Class<?>[]{byte[].class};
            o = ReflectUtils.invokeStaticMethod("com.autonavi.jni.server.aos.ServerkeyNative",
                    "amapEncodeBinary", params, paramsClazz);
        } catch (Throwable ignore) {
        }
        return (o != null) ? (byte[]) o : null;
    }

    public static void setProvider(ILocationAosProvider locationAosProvider) {
        provider = locationAosProvider;
        // The adapter delegates back to this class, so AosEncrypt callers also get the reflective
        // fallback.
        AosEncrypt.setAosEncryptProvider(new AosEncrypt.IAosEncryptProvider() {
            @Override
            public String aosEncrypt(String str) {
                return encodeString(str);
            }

            @Override
            public byte[] aosEncryptBinary(byte[] data) {
                return encodeBinary(data);
            }
        });
    }
}
