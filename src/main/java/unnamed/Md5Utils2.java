package unnamed;

import com.autonavi.utils.io.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * Hex MD5 digests of a string, a path or a file; every method returns null instead of throwing
 * when hashing or reading fails.
 */
public class Md5Utils2 {
    /**
     * Encodes with the platform default charset, so the same text can hash differently across
     * devices; a null input throws inside the try and yields null.
     */
    public static String md5(String input) {
        char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(input.getBytes());
            byte[] digest = messageDigest.digest();
            char[] resultChars = new char[32];
            int index = 0;
            // MD5 always gives 16 bytes, two lowercase hex chars each, filling all 32 slots.
            for (int i = 0; i < 16; i++) {
                byte b = digest[i];
                int index2 = index + 1;
                // The unsigned shift plus mask 15 keeps only the high nibble even for negative
                // bytes: 0xAB gives 'a', then 'b'.
                resultChars[index] = hexChars[(b >>> 4) & 15];
                index = index2 + 1;
                resultChars[index2] = hexChars[b & 15];
            }
            return new String(resultChars);
        } catch (Exception e) {
            Logger7.logException(e);
            return null;
        }
    }

    /**
     * The digest of the file at filePath, as md5OfFile gives it; null when it can't be read.
     */
    public static String md5OfPath(String filePath) {
        return md5OfFile(new File(filePath));
    }

    /**
     * The stream is closed on both the success and failure paths (the finally block closes it
     * again after the explicit close, which is harmless); any error is logged and null is returned.
     */
    public static String md5OfFile(File file) {
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[1024];
            while (true) {
                int read = input.read(buf);
                if (read != -1) {
                    messageDigest.update(buf, 0, read);
                } else {
                    input.close();
                    byte[] digest = messageDigest.digest();
                    StringBuilder sb = new StringBuilder();
                    for (byte b : digest) {
                        int v = b & 255;
                        if (v < 16) {
                            sb.append("0");
                        }
                        sb.append(Integer.toHexString(v));
                    }
                    return sb.toString();
                }
            }
        } catch (Throwable e) {
            Logger7.logException(e);
            return null;
        } finally {
            IOUtil.closeQuietly(input);
        }
    }
}
