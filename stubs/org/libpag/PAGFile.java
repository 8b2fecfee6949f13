// Stand-in for libpag's PAGFile (the PAG renderer is not to be had here): the bytes of one PAG
// animation, accepted when they carry the PAG file mark.
package org.libpag;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    private final byte[] data;

    private PAGFile(byte[] data) {
        this.data = data;
    }

    /** Returns null when the bytes are not a PAG file. */
    public static PAGFile Load(byte[] bytes) {
        if (bytes == null || bytes.length < 3 || bytes[0] != 'P' || bytes[1] != 'A' || bytes[2] != 'G') {
            return null;
        }
        return new PAGFile(bytes.clone());
    }

    public static PAGFile Load(String path) {
        if (path == null) {
            return null;
        }
        File f = new File(path);
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[(int) f.length()];
            int off = 0;
            int n;
            while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) {
                off += n;
            }
            return Load(buf);
        } catch (IOException e) {
            return null;
        }
    }

    public int length() {
        return data.length;
    }
}
