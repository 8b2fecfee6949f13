package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks an H5 offline package (a tar, or a gzipped tar from the server) into the folder beside
 * it that has its name without the ".tar" / ".tar.gz" ending, which the package's files are read
 * from. An entry whose path leads out of that folder makes the whole package invalid.
 */
public class PackageValidator {

    /** The downloaded .tar.gz; true when it unpacked whole. */
    public static boolean validate(File archive) {
        return unpack(archive);
    }

    /** The .tar or .tar.gz; true when it unpacked whole. */
    public static boolean unpack(File archive) {
        if (archive == null || !archive.isFile()) {
            return false;
        }
        String name = archive.getName();
        boolean gzipped = name.endsWith(".gz");
        String dirName = name.replaceAll("(\\.tar)?(\\.gz)?$", "");
        File dir = new File(archive.getParentFile(), dirName);
        FileUtil2.deletePath(dir.getAbsolutePath());
        try (InputStream raw = new BufferedInputStream(new FileInputStream(archive));
             InputStream in = gzipped ? new GZIPInputStream(raw) : raw) {
            untar(in, dir);
            return true;
        } catch (IOException e) {
            Logger7.logException(e);
            FileUtil2.deletePath(dir.getAbsolutePath());
            return false;
        }
    }

    /** Reads 512-byte tar headers and the files after them until the empty end block. */
    private static void untar(InputStream in, File dir) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        byte[] header = new byte[512];
        while (readFully(in, header)) {
            String entryName = text(header, 0, 100);
            if (entryName.isEmpty()) {
                return;
            }
            String prefix = text(header, 345, 155);
            if (!prefix.isEmpty()) {
                entryName = prefix + "/" + entryName;
            }
            String sizeText = text(header, 124, 12);
            long size = sizeText.isEmpty() ? 0 : Long.parseLong(sizeText, 8);
            char type = (char) header[156];
            File target = new File(dir, entryName);
            if (!target.getCanonicalPath().startsWith(base) && !target.getCanonicalFile().equals(dir.getCanonicalFile())) {
                throw new IOException("entry outside the package: " + entryName);
            }
            if (type == '5') {
                target.mkdirs();
            } else if (type == '0' || type == 0) {
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out, size);
                }
            } else {
                skip(in, size);
            }
            long padding = (512 - size % 512) % 512;
            skip(in, padding);
        }
    }

    private static String text(byte[] header, int offset, int length) {
        int end = offset;
        while (end < offset + length && header[end] != 0) {
            end++;
        }
        return new String(header, offset, end - offset, java.nio.charset.StandardCharsets.UTF_8).trim();
    }

    private static boolean readFully(InputStream in, byte[] buffer) throws IOException {
        int read = 0;
        while (read < buffer.length) {
            int n = in.read(buffer, read, buffer.length - read);
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return true;
    }

    private static void copy(InputStream in, OutputStream out, long size) throws IOException {
        byte[] buffer = new byte[8192];
        while (size > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, size));
            if (n < 0) {
                throw new IOException("truncated package");
            }
            out.write(buffer, 0, n);
            size -= n;
        }
    }

    private static void skip(InputStream in, long size) throws IOException {
        copy(in, new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void write(byte[] b, int off, int len) {
            }
        }, size);
    }
}
