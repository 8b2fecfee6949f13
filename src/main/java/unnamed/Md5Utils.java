/*
 * Computes MD5 digests of strings, byte arrays, files and streams as hex text. Every path goes
 * through MessageDigest, and the OrDefault variants turn any exception into the caller's default
 * value. The short forms pass null as the default and ask for uppercase hex.
 */
package unnamed;

import com.autonavi.minimap.HostKeep;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

@HostKeep
public class Md5Utils {

    public static String md5String(String text) {
        // The text is hashed as UTF-8 bytes; a null text throws inside md5StringOrDefault, so null
        // comes back.
        return md5StringOrDefault(text, null, true);
    }

    /**
     * Same as md5File.
     */
    public static String getFileMd5(File file) {
        return md5File(file);
    }

    public static String md5File(File file) {
        return md5FileOrDefault(file, null, true);
    }

    public static String md5FileOrDefault(File file, String defaultValue, boolean toUpperCase) {
        FileInputStream inputStream = null;
        try {
            // A missing or unreadable file makes this constructor throw, which yields
            // defaultValue; closeQuietly runs in finally on both paths.
            inputStream = new FileInputStream(file);
            return md5Stream(inputStream, toUpperCase);
        } catch (Exception e) {
            return defaultValue;
        } finally {
            com.amap.api.services.a.StreamHelper.closeQuietly(inputStream);
        }
    }

    /**
     * Unlike the OrDefault methods this one throws, and the caller owns and must close the stream.
     */
    public static String md5Stream(InputStream inputStream, boolean toUpperCase) throws Exception {
        return com.amap.api.services.a.HexEncoder.toHex(digestStream(inputStream), toUpperCase);
    }

    public static byte[] digestStream(InputStream inputStream) throws Exception {
        MessageDigest md5Digest = MessageDigest.getInstance("MD5");
        // Reads in 4096-byte chunks until end of stream, so large content is never held whole; a
        // 10,000-byte file could take reads of 4096, 4096 and 1808 bytes.
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                md5Digest.update(buffer, 0, read);
            } else {
                return md5Digest.digest();
            }
        }
    }

    public static String md5StringOrDefault(String text, String defaultValue, boolean toUpperCase) {
        try {
            return md5BytesOrDefault(text.getBytes("UTF-8"), defaultValue, toUpperCase);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String md5BytesOrDefault(byte[] data, String defaultValue, boolean toUpperCase) {
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            md5Digest.update(data);
            return com.amap.api.services.a.HexEncoder.toHex(md5Digest.digest(), toUpperCase);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
