/*
 * Copies an InputStream into a file through a pooled 64 KiB buffer and reports whether the copy
 * finished without an IOException.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流编码器的实现方式
 */
public class StreamEncoder implements FileVerifier<InputStream> {
    private static final String TAG = "StreamEncoder";
    public final ByteArrayPool byteArrayPool;

    public StreamEncoder(ByteArrayPool byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean verify(@NonNull InputStream data, @NonNull File file, @NonNull Options options) {
        // 从字节数组池获取缓冲区
        byte[] buffer = byteArrayPool.get(65536, byte[].class);
        // Becomes true only after the whole stream is written and the file closed, so any
        // IOException leaves it false.
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            // read returns -1 at end of stream; each write uses the read count, so a final short
            // read of 100 bytes writes 100, not 65536.
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing inside the try makes a close failure count as a failure.
            os.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable(TAG, Log.DEBUG);
        } finally {
            // Closes the file on the exception path; os is null when opening the file failed.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    // Do nothing.
                }
            }
            // The buffer returns to the pool on every path, while the input stream is left open
            // for the caller.
            byteArrayPool.put(buffer);
        }
        return success;
    }

}
