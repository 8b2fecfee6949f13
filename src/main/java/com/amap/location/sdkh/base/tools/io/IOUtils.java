/*
 * Stream helpers that the file and gzip utilities build on: a close that swallows everything, a
 * buffered copy, whole-stream reads into bytes or UTF-8 text, a UTF-8 write, and
 * Java-serialization conversion between objects and byte arrays. None of them close the caller's
 * stream; they close only the buffers and wrappers they create. IOException is rethrown by copy,
 * readString and writeString, while other Throwables are logged and swallowed, so a caller may see
 * a normal return after a partial result.
 */
package com.amap.location.sdkh.base.tools.io;

import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;

public class IOUtils {
    /**
     * 跨进程传输的最大字节数
     */
    public static final int MAX_CROSS_PROCESS_TRANSFER_SIZE = 512 * 1024 - 4 * 1024;

    /**
     * Any failure, including a class that cannot be found or a stream that is not serialized data,
     * is logged and yields null, so null cannot be told apart from a serialized null.
     */
    public static Object bytesToObj(byte[] b) {
        ObjectInputStream ois = null;
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(b);
            ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (Throwable e) {
            LogUtils.e("IOUtils", e);
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                    LogUtils.d(e);
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (Exception e) {
                    LogUtils.d(e);
                }
            }
        }

        return null;

    }

    /**
     * Accepts null and swallows every Throwable, so it can close several resources in a row inside
     * finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable throwable) {
        }
    }

    public static void copy(InputStream is, OutputStream os) throws IOException {
        try {
            byte[] bytes = new byte[1024];
            int len = 0;
            // With a 1024-byte buffer, read never returns 0, so the loop ends only at -1; a
            // zero-length write would be harmless in any case.
            while ((len = is.read(bytes)) >= 0) {
                os.write(bytes, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            throw e;
        } catch (Throwable e) {
            LogUtils.d(e);
        }
    }

    public static byte[] objToBytes(Object o) {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(o);
            // Reading the buffer before the finally block closes oos relies on writeObject having
            // already pushed the object's data into bos.
            return bos.toByteArray();
        } catch (Throwable e) {
            LogUtils.e("IOUtils", e);
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                    LogUtils.d(e);
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    LogUtils.d(e);
                }
            }
        }

        return null;
    }

    /**
     * Despite the throws clause, every failure is caught here, logged and turned into a null
     * result.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        } catch (Throwable e) {
            LogUtils.d(e);
        } finally {
            closeQuietly(baos);
        }
        return null;
    }

    public static String readString(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        try {
            // The reader is never closed, so the underlying stream stays open for the caller to
            // close.
            Reader reader = new InputStreamReader(inputStream, "utf-8");
            char[] rawBuffer = new char[1024];
            int rawBuffLen = 0;
            while ((rawBuffLen = reader.read(rawBuffer)) >= 0) {
                sb.append(rawBuffer, 0, rawBuffLen);
            }
        } catch (IOException e) {
            throw e;
        } catch (Throwable th) {
            LogUtils.d(th);
        }
        return sb.toString();
    }

    public static void writeString(OutputStream os, String s) throws IOException {
        try {
            // The writer is flushed but not closed, so os stays open; the flush pushes the encoded
            // bytes into os before the method returns.
            OutputStreamWriter reader = new OutputStreamWriter(os, "utf-8");
            reader.write(s);
            reader.flush();
        } catch (IOException e) {
            throw e;
        } catch (Throwable th) {
            LogUtils.d(th);
        }
    }
}
