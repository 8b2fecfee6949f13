/*
 * Converter that wraps a payload into a JSON request body. The bytes are Base64 encoded. A
 * Base64-stored format template is decoded, filled with the given arguments and encrypted with the
 * supplied cipher. Both parts are then joined into an object with a pinfo string and an els array.
 * The compressor is handed to the base class.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class SignedPinfoRequest extends ConvType {

    public final String template;

    public final CipherBase cipher;

    public final Object[] formatArgs;

    public SignedPinfoRequest(Context context, ZipCompressor gzipcompressor, CipherBase cipherbase, String str, Object... objargs) {
        super(gzipcompressor);
        this.template = str;
        this.cipher = cipherbase;
        this.formatArgs = objargs;
    }

    @Override
    public byte[] convert(byte[] bytes) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        String base64data = Base64Codec.encodeBase64(bytes);
        // An empty encoding yields null instead of a request body.
        if (TextUtils.isEmpty(base64data)) {
            return null;
        }
        // If decoding or formatting fails, the error is logged and the empty string is encrypted
        // in its place.
        String format = "";
        try {
            format = String.format(Base64Codec.decodeText(template), formatArgs);
        } catch (Throwable th) {
            th.printStackTrace();
            AosLogger.logError("ofm", "gpj", th);
        }

        byte[] encrypt = this.cipher.encrypt(Base64Codec.toBytes(format));
        // The encoded payload goes inside the els array without quotes, while the encrypted part
        // is quoted as the pinfo string.
        return Base64Codec.toBytes("{\"pinfo\":\"" + Base64Codec.encodeBase64(encrypt) + "\""
                + ",\"els\":[" + base64data + "]}");
    }
}
