/*
 * Wraps a ByteEncoder configuration and encodes bytes by handing them to its own CipherEngine; the
 * config is used only by the superclass constructor.
 */
package com.amap.api.services.support;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class CipherProcessor extends ByteEncoder {
    public final CipherEngine engine = new CipherEngine();

    public CipherProcessor(ByteEncoder config) {
        super(config);
    }

    @Override
    public byte[] encode(byte[] input) throws CertificateException, NoSuchAlgorithmException, IOException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException,
            InvalidKeySpecException {
        // The result is whatever the engine's transform returns, and any of its checked exceptions
        // pass straight to the caller.
        return engine.transform(input);
    }
}
