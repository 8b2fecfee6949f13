/*
 * Reads and writes whole text files. write replaces a file's contents with a string, and read
 * decodes a stream as UTF-8 into one string.
 */
package com.amap.api.services.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件工具
 */
public final class TextFileHelper {
    /**
     * 写入文件
     *
     * @param textToWrite 要写的内容
     * @param outFile     写入的文件
     */
    public static void write(String textToWrite, File outFile) {
        FileWriter out = null;
        try {
            // The false flag opens the file for overwriting, not appending. If opening or writing
            // throws, the exception is caught and the method returns normally.
            out = new FileWriter(outFile.getAbsolutePath(), false);
            out.write(textToWrite);
        } catch (Exception e) {
        } finally {
            // The writer is closed in finally, which also runs when write fails. A failure to
            // close is ignored as well.
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 从文件中读取文本
     */
    public static String read(FileInputStream textFile) throws IOException {
        InputStreamReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            // The text is decoded as UTF-8 whatever the platform default is.
            reader = new InputStreamReader(textFile, "utf-8");
            char[] cb = new char[1024];
            int len = -1;
            // Reads 1024 chars at a time until read returns -1. For example, 2500 chars arrive in
            // chunks of 1024, 1024 and 452, or in other sizes the reader chooses.
            while ((len = reader.read(cb)) >= 0) {
                sb.append(cb, 0, len);
            }
        } catch (Throwable e) {
            // ignore
        }
        // An error mid-read ends the loop, and the text read so far is returned. An empty stream
        // gives an empty string.
        return sb.toString();
    }
}
