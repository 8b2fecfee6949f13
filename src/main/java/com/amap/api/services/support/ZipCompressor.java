/*
 * Compresses a byte array into an in-memory zip archive with a single entry named log and returns
 * the archive bytes. Null or empty input, or any failure while writing, gives null. Errors go to
 * CrashHandler under separate codes for the write, the zip-stream close and the byte-stream close.
 */
package com.amap.api.services.support;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipCompressor extends ByteEncoder {
    @Override
    public final byte[] encode(byte[] bArr) {
        final String[] strArr = Base64Codec.strings;
        byte[] bArr2 = null;
        // An empty array therefore returns null, not an empty archive.
        if (bArr != null && bArr.length != 0) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            ZipOutputStream zipOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
                zipOutputStream.putNextEntry(new ZipEntry("log"));
                zipOutputStream.write(bArr);
                zipOutputStream.closeEntry();
                // finish writes the central directory, so toByteArray must come after it or the
                // archive would be incomplete.
                zipOutputStream.finish();
                // Assigned only after finish succeeds, so an earlier failure leaves the result
                // null.
                bArr2 = byteArrayOutputStream.toByteArray();
                if (zipOutputStream != null) {
                    try {
                        zipOutputStream.close();
                    } catch (Throwable th) {
                        CrashHandler.reportError("ut", "zp1", th);
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Throwable th2) {
                        CrashHandler.reportError("ut", "zp2", th2);
                    }
                }
            } catch (Throwable th3) {
                // Failure path: report the error, then close both streams, each in its own guard
                // so a failed close does not skip the other.
                try {
                    CrashHandler.reportError("ut", "zp", th3);
                    if (zipOutputStream != null) {
                        try {
                            zipOutputStream.close();
                        } catch (Throwable th4) {
                            CrashHandler.reportError("ut", "zp1", th4);
                        }
                    }
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (Throwable th5) {
                            CrashHandler.reportError("ut", "zp2", th5);
                        }
                    }
                } catch (Throwable th6) {
                    // Reached only if reporting or closing itself throws; the streams are closed
                    // again before that throwable propagates.
                    if (zipOutputStream != null) {
                        try {
                            zipOutputStream.close();
                        } catch (Throwable th7) {
                            CrashHandler.reportError("ut", "zp1", th7);
                        }
                    }
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (Throwable th8) {
                            CrashHandler.reportError("ut", "zp2", th8);
                        }
                    }
                    throw th6;
                }
            }
        }
        return bArr2;
    }
}
