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
     * The stream is closed on both the success and failure paths; any error is logged and null is
     * returned.
     */
    public static String md5OfPath(String filePath) {
        FileInputStream input = null;
        try {
            try {
                input = new FileInputStream(filePath);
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
                            // Masking with 255 turns a signed byte such as -1 into 255, so
                            // toHexString never yields "ffffffff".
                            int v = b & 255;
                            // Values below 16 would print as one digit; the leading "0" keeps each
                            // byte at two chars.
                            if (v < 16) {
                                sb.append("0");
                            }
                            sb.append(Integer.toHexString(v));
                        }
                        return sb.toString();
                    }
                }
            } catch (Throwable e) {
                IOUtil.closeQuietly(input);
                throw e;
            }
        } catch (Exception e2) {
            Logger7.logException(e2);
            IOUtil.closeQuietly(input);
            return null;
        }
    }

    /**
     * The finally block closes the stream again after the explicit close; a second close on a
     * closed stream is harmless.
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
