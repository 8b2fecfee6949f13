package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Where a recording's encoded bytes go: a file, made anew (with its folder) when opened.
 */
public class FileSink {
    public final String path;
    private OutputStream out;

    public FileSink(String path) {
        this.path = path;
    }

    public void open() throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        out = new FileOutputStream(file);
    }

    public void write(byte[] data, int offset, int length) throws IOException {
        if (out != null && length > 0) {
            out.write(data, offset, length);
        }
    }

    public void close() {
        OutputStream stream = out;
        out = null;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // what was written stays
            }
        }
    }
}
