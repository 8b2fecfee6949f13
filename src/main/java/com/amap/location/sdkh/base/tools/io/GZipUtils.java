/*
 * Gzip compression and decompression between two files, or between byte arrays held in memory. The
 * file overloads reject missing inputs and directory targets with IllegalArgumentException and let
 * I/O errors reach the caller; the byte overloads return null for null or empty input. GzFile is a
 * File subtype with no behavior of its own; its type marks which argument of compress and
 * decompress is the compressed side.
 */
package com.amap.location.sdkh.base.tools.io;

import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 使用场景建议
 * InputStream 操作
 * 1. 获取磁盘缓存数据，默认解压（也可以不解压，减少性能消耗），在内存中可以使用解压后的数据
 * 2. 在缓存到磁盘时，解压后的内容需要使用 GZIPOutputStream 存储到磁盘
 * <p>
 * byte 操作
 * 1. ipc 操作如需压缩传输，可以直接压缩后传输
 */
public class GZipUtils {
    private static final String TAG = "GZipUtils";

    /**
     * Creates or truncates the target and rewrites it with the gzip form of the source.
     */
    public static void compress(File normal, GzFile gziped) throws IOException {
        if (!normal.exists() || normal.isDirectory()) {
            throw new IllegalArgumentException("normal 不合法: 不存在或是一个目录");
        }

        if (gziped.isDirectory()) {
            throw new IllegalArgumentException("gziped 不合法: 是一个目录");
        }

        InputStream is = null;
        OutputStream os = null;
        GZIPOutputStream gzipOS = null;
        try {
            is = new FileInputStream(normal);
            os = new FileOutputStream(gziped);
            gzipOS = new GZIPOutputStream(os);
            IOUtils.copy(is, gzipOS);
            // finish() writes the remaining deflate data and the gzip trailer before the finally
            // block closes os ahead of gzipOS; without it, closing the underlying stream first
            // would lose the tail.
            gzipOS.finish();
            gzipOS.flush();
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(gzipOS);
        }
    }

    /**
     * Creates or truncates normal; data that is not gzip fails with an IOException from the
     * GZIPInputStream constructor.
     */
    public static void decompress(GzFile gziped, File normal) throws IOException {
        if (!gziped.exists() || gziped.isDirectory()) {
            throw new IllegalArgumentException("gziped 不合法: 不存在或是一个目录");
        }

        if (normal.isDirectory()) {
            throw new IllegalArgumentException("normal 不合法: 是一个目录");
        }

        InputStream is = null;
        OutputStream os = null;
        GZIPInputStream gzipIS = null;
        try {
            is = new FileInputStream(gziped);
            os = new FileOutputStream(normal);
            gzipIS = new GZIPInputStream(is);
            IOUtils.copy(gzipIS, os);
            os.flush();
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(gzipIS);
        }
    }

    /**
     * Input without a valid gzip header throws rather than returning null; only null or empty
     * input gives null.
     */
    public static byte[] decompress(byte[] data) throws Exception {
        if (data == null || data.length == 0) {
            LogUtils.w(TAG, "decompress input bytes is null");
            return null;
        }

        ByteArrayInputStream bais = null;
        GZIPInputStream gis = null;
        ByteArrayOutputStream baos = null;
        try {
            bais = new ByteArrayInputStream(data);
            gis = new GZIPInputStream(bais);
            baos = new ByteArrayOutputStream();
            IOUtils.copy(gis, baos);
            baos.flush();
            return baos.toByteArray();
        } finally {
            IOUtils.closeQuietly(bais);
            IOUtils.closeQuietly(gis);
            IOUtils.closeQuietly(baos);
        }
    }

    public static byte[] compress(byte[] data) throws Exception {
        if (data == null || data.length == 0) {
            LogUtils.w(TAG, "compress input bytes is null");
            return null;
        }
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gos = null;
        try {
            baos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(baos);
            gos.write(data);
            // finish() must come before toByteArray, or the buffer would lack the last compressed
            // block and the trailer.
            gos.finish();
            byte[] output = baos.toByteArray();
            return output;
        } finally {
            IOUtils.closeQuietly(baos);
            IOUtils.closeQuietly(gos);
        }
    }

    /**
     * Adds no behavior to File; only its type separates it from plain File parameters.
     */
    public static class GzFile extends File {
        public GzFile(String pathname) {
            super(pathname);
        }

        public GzFile(String parent, String child) {
            super(parent, child);
        }

        public GzFile(File parent, String child) {
            super(parent, child);
        }

        public GzFile(URI uri) {
            super(uri);
        }
    }
}
