/*
 * Background task that writes the JSON payload e, encrypted, to a privacy data file named from d.
 * It always clears old files first, and when b is true it also deletes every listed file in the
 * data directory beforehand and resets state at the end. After writing, if PrivacyFileUtil reports
 * the payload as already uploaded, the file just written is deleted again.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.security.InvalidAlgorithmParameterException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import unnamed.BackgroundTask;
import unnamed.PrivacyFileUtil;

public final class iq extends BackgroundTask {
    public final boolean b;
    public final Context c;
    public final long d;
    public final JSONObject e;

    public iq(boolean z, Context context2, long j, JSONObject jSONObject) {
        this.b = z;
        this.c = context2;
        this.d = j;
        this.e = jSONObject;
    }

    @Override
    public final void execute() {
        // With b true, each file listed in the data directory is deleted by name before the new
        // one is written.
        if (this.b) {
            File[] listFiles = PrivacyFileUtil.listFiles(PrivacyFileUtil.getDataDir(this.c));
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                PrivacyFileUtil.deleteFile(this.c, listFiles[i].getName());
            }
        }
        PrivacyFileUtil.clearOldFiles(this.c);
        // Encrypt the JSON and write it to "<time>-privacy.data"; an encryption failure writes an empty file.
        FileOutputStream stream = null;
        try {
            byte[] plainBytes = this.e.toString().getBytes();
            byte[] encrypted;
            try {
                // The bytes from nt.b serve as the key and those from nt.a as the IV; the
                // algorithm and transformation names come from EncodingUtils.decodeHidden.
                byte[] key = nt.b(this.c);
                byte[] iv = nt.a(this.c);
                char[] table = la.a;
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                SecretKeySpec keySpec = new SecretKeySpec(key, EncodingUtils.decodeHidden("EQUVT"));
                Cipher cipher = Cipher.getInstance(EncodingUtils.decodeHidden("CQUVTL0NCQy9QS0NTNVBhZGRpbmc"));
                try {
                    // An InvalidAlgorithmParameterException here is only printed; doFinal then
                    // fails on the uninitialised cipher, and the catch below yields an empty
                    // array.
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                } catch (InvalidAlgorithmParameterException ex) {
                    ex.printStackTrace();
                }
                encrypted = cipher.doFinal(plainBytes);
            } catch (Throwable th) {
                encrypted = new byte[0];
            }
            // For d = 42 the name is "42-privacy.data".
            String fileName = String.format("%d-%s", Long.valueOf(this.d), "privacy.data");
            File file = new File(PrivacyFileUtil.getDataDir(this.c) + "/" + fileName);
            // Creates the data directory when it is missing so the stream can be opened.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            stream = new FileOutputStream(file);
            stream.write(encrypted);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // The stream is closed in finally even when writing fails, and a failing close is only
            // printed.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        boolean isUploaded = PrivacyFileUtil.isUploaded(this.c, this.e);
        if (isUploaded) {
            Context context2 = this.c;
            // The name is rebuilt with the same format, so the delete targets the file written
            // above.
            String fileName = String.format("%d-%s", Long.valueOf(this.d), "privacy.data");
            if (!TextUtils.isEmpty(fileName)) {
                try {
                    File file = new File(PrivacyFileUtil.getDataDir(context2) + "/" + fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // resetState runs only on the b path, after the write and any delete.
        if (this.b) {
            PrivacyFileUtil.resetState(this.c);
        }
    }
}
