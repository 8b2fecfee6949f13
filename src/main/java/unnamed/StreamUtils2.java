/*
 * Copies one stream into another through a buffer and returns the byte count, and closes streams
 * while swallowing IOException. The copy methods chain from copyToInt through copy and
 * copyWithBufferSize to copyWithBuffer, each supplying one default: int result, then a 4096-byte
 * buffer size, then the buffer itself.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * @description Provides utility methods for streams.
 */
public class StreamUtils2 {
    static {
        char separatorChar = File.separatorChar;
        try (StringBuilderWriter buffer = new StringBuilderWriter(4);
             PrintWriter writer = new PrintWriter(buffer)) {
            writer.println();
            buffer.toString();
        }
    }

    /**
     * Returns -1 when more than Integer.MAX_VALUE bytes were copied, such as 3 GiB, because the
     * count would not fit in an int; the copy itself still runs to the end.
     */
    public static int copyToInt(InputStream input, OutputStream output) throws IOException {
        long count = copy(input, output);
        if (count > 2147483647L) {
            return -1;
        }
        return (int) count;
    }

    public static long copy(InputStream input, OutputStream output) throws IOException {
        return copyWithBufferSize(input, output, 4096);
    }

    public static long copyWithBufferSize(InputStream input, OutputStream output, int bufferSize) throws IOException {
        return copyWithBuffer(input, output, new byte[bufferSize]);
    }

    /**
     * Reads until read returns -1 and writes each chunk; neither stream is flushed or closed here.
     */
    public static long copyWithBuffer(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    @Deprecated
    public static void closeQuietly(InputStream closeable) {
        closeQuietly((Closeable) closeable);
    }

    @Deprecated
    public static void closeQuietly(OutputStream closeable) {
        closeQuietly((Closeable) closeable);
    }

    @Deprecated
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
        }
    }
}
