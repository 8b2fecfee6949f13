package com.autonavi.minimap.ajx3;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks a .tar.gz file (plain files and folders of a ustar archive) into a folder.
 */
public final class TarGzipUtil {
    private static final int BLOCK = 512;

    private TarGzipUtil() {
    }

    public static void unTarGzipFile(File tarGzFile, String targetPath) throws IOException {
        try (InputStream in = new GZIPInputStream(new BufferedInputStream(new FileInputStream(tarGzFile)))) {
            unTar(in, new File(targetPath));
        }
    }

    /** Unpacks a tar stream into the folder; an entry whose path leads out of it fails the whole. */
    public static void unTar(InputStream in, File target) throws IOException {
        File root = target.getCanonicalFile();
        byte[] header = new byte[BLOCK];
        while (readFully(in, header)) {
            String name = field(header, 0, 100);
            if (name.isEmpty()) {
                break;
            }
            String prefix = field(header, 345, 155);
            if (!prefix.isEmpty()) {
                name = prefix + "/" + name;
            }
            long size = Long.parseLong(field(header, 124, 12).trim().isEmpty() ? "0" : field(header, 124, 12).trim(), 8);
            char type = (char) header[156];
            File out = new File(root, name).getCanonicalFile();
            if (!out.equals(root) && !out.getPath().startsWith(root.getPath() + File.separator)) {
                throw new IOException("entry outside target: " + name);
            }
            if (type == '5') {
                out.mkdirs();
            } else if (type == '0' || type == 0) {
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os, size);
                }
                skip(in, (BLOCK - size % BLOCK) % BLOCK);
                continue;
            }
            skip(in, (size + BLOCK - 1) / BLOCK * BLOCK);
        }
    }

    private static String field(byte[] header, int offset, int length) {
        int end = offset;
        while (end < offset + length && header[end] != 0) {
            end++;
        }
        return new String(header, offset, end - offset, StandardCharsets.UTF_8);
    }

    private static boolean readFully(InputStream in, byte[] buf) throws IOException {
        int read = 0;
        while (read < buf.length) {
            int n = in.read(buf, read, buf.length - read);
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return true;
    }

    private static void copy(InputStream in, OutputStream out, long size) throws IOException {
        byte[] buf = new byte[8192];
        while (size > 0) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, size));
            if (n < 0) {
                throw new IOException("truncated tar entry");
            }
            out.write(buf, 0, n);
            size -= n;
        }
    }

    private static void skip(InputStream in, long count) throws IOException {
        byte[] buf = new byte[BLOCK];
        while (count > 0) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, count));
            if (n < 0) {
                return;
            }
            count -= n;
        }
    }
}
