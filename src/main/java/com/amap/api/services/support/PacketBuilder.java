/*
 * Assembles a binary packet from a fixed module name and version, the caller's key, the device id,
 * the current time in seconds and an optional encoded payload. The constructor checks the key and
 * setPayload checks the payload. buildPacket can run whether or not setPayload was called; with no
 * payload it writes a zero length and nothing after it. Fields are always written in the same
 * order, and any failure during assembly yields an empty array rather than a partial packet.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

import unnamed.CoreException;
import unnamed.DeviceIdProvider;

/**
 * 封包构建器
 */
public final class PacketBuilder {

    public final Context context;
    public final String key;
    public final String module;
    public final String version;
    public String payload;

    public PacketBuilder(Context context, String key) throws CoreException {
        // Rejects a null, empty or over-256-character key before any field is set, so a
        // constructed builder always has a usable key.
        if (TextUtils.isEmpty(key) || key.length() > 256) {
            throw new CoreException("无效的参数 - IllegalArgumentException");
        }
        this.context = context.getApplicationContext();
        this.module = "core";
        this.version = "2.0";
        this.key = key;
    }

    public final void setPayload(String payload) throws CoreException {
        // Limits the payload to 1 to 65536 characters; on rejection the previous payload, possibly
        // null, is kept.
        if (TextUtils.isEmpty(payload) || payload.length() > 65536) {
            throw new CoreException("无效的参数 - IllegalArgumentException");
        }
        this.payload = payload;
    }

    public final byte[] buildPacket() {
        // Starts as an empty array and is replaced only by the last step of the try, so callers
        // get either the whole packet or zero bytes.
        byte[] bytes = new byte[0];
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            Base64Codec.writeField(baos, module);
            Base64Codec.writeField(baos, version);
            Base64Codec.writeField(baos, key);
            // String.valueOf turns whatever the provider returns into text, so a null id is
            // written as the string "null" rather than failing.
            Base64Codec.writeField(baos, String.valueOf(DeviceIdProvider.getDeviceId(context)));
            // timestamp in seconds, big-endian
            int time = 0;
            try {
                time = (int) (System.currentTimeMillis() / 1000);
            } catch (Throwable ignore) {
            }
            // Shifts out the most significant byte first; for example, time 258 is written as 0,
            // 0, 1, 2.
            baos.write(new byte[]{
                    (byte) ((time >> 24) & 0xff),
                    (byte) ((time >> 16) & 0xff),
                    (byte) ((time >> 8) & 0xff),
                    (byte) (time & 0xff),
            });
            // length prefix of the encoded payload
            byte[] data = new byte[]{0, 0};
            byte[] gzip = null;
            // A payload that was never set is null and counts as empty here, giving the two zero
            // bytes.
            if (TextUtils.isEmpty(payload)) {
                data = new byte[]{0, 0};
            } else {
                gzip = Base64Codec.gzip(payload);
                // If encoding yields null, the prefix stays at two zero bytes and no body follows,
                // matching the empty case.
                if (gzip != null) {
                    data = Base64Codec.lengthToBytes(gzip.length);
                }
            }
            baos.write(data);
            // The encoded bytes written here are the ones the length prefix describes; nothing is
            // written after a zero length.
            if (gzip != null) {
                baos.write(gzip);
            }
            bytes = baos.toByteArray();
        } catch (Throwable e) {
            // Any failure, including one from encoding or the device id lookup, is reported and
            // leaves bytes as the empty array.
            AosLogger.reportError("se", "tds", e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

}
