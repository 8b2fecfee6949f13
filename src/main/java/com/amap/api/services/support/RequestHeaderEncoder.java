/*
 * Prefixes each request body with a header of twelve strings written through Base64Codec, then one
 * zero byte. The strings are a version tag, the platform name, the device id, manufacturer, model,
 * device, three API keys and three empty placeholders. If building the header throws, the error is
 * logged and the content is returned behind an empty header.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;

import unnamed.DeviceIdProvider;

public final class RequestHeaderEncoder extends ByteEncoder {

    public final Context context;

    public RequestHeaderEncoder(Context context, CipherProcessor processor) {
        super(processor);
        this.context = context;
    }

    @Override
    public final byte[] encode(byte[] content) {
        final Context context = this.context;
        final ByteArrayOutputStream dos = new ByteArrayOutputStream();

        byte data = 0;
        byte header[] = new byte[0];

        try {
            Base64Codec.write(dos, "1.2.13.6");
            Base64Codec.write(dos, "Android");
            Base64Codec.write(dos, "");
            Base64Codec.write(dos, "");
            Base64Codec.write(dos, DeviceIdProvider.getDeviceId(context));
            Base64Codec.write(dos, Build.MANUFACTURER);
            Base64Codec.write(dos, Build.MODEL);
            Base64Codec.write(dos, Build.DEVICE);
            Base64Codec.write(dos, "");
            Base64Codec.write(dos, ApiKeyHolder.getPrimaryKey(context));
            Base64Codec.write(dos, ApiKeyHolder.getSecondaryKey(context));
            Base64Codec.write(dos, ApiKeyHolder.getTertiaryKey(context));
            // The trailing byte is always 0.
            dos.write(new byte[]{data});
            header = dos.toByteArray();
        } catch (Throwable e) {
            AosLogger.log("sm", "gh", e);
        } finally {
            try {
                dos.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // The result is the header followed by content; a 40-byte header and 100-byte content give
        // 140 bytes, with content starting at offset 40. A null content fails here, outside the
        // try.
        byte[] body = new byte[header.length + content.length];
        System.arraycopy(header, 0, body, 0, header.length);
        System.arraycopy(content, 0, body, header.length, content.length);
        return body;
    }
}
