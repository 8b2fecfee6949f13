/*
 * Extends ma, passing an optional hc value on to its constructor, and overrides b(byte[]) to
 * return whatever la.c gives for the same bytes. The checked exceptions it declares are not caught
 * here but propagate to the caller.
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

public final class ir extends ma {
    public ir() {
    }

    public ir(hc config) {
        super(config);
    }

    @Override
    public final byte[] b(byte[] bArr) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        return la.c(bArr);
    }
}
