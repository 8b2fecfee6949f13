package unnamed;

import java.io.File;

/**
 * Lower-case hex MD5 digests of a string, a path or a file, made by Md5Utils; every method
 * returns null instead of throwing when hashing or reading fails.
 */
public class LowerCaseMd5Utils {
    /** The digest of the text's UTF-8 bytes; null for null text. */
    public static String md5(String input) {
        return Md5Utils.md5StringOrDefault(input, null, false);
    }

    /**
     * The digest of the file at filePath, as md5OfFile gives it; null when it can't be read.
     */
    public static String md5OfPath(String filePath) {
        return md5OfFile(new File(filePath));
    }

    /** The digest of the file's contents; null when it can't be read. */
    public static String md5OfFile(File file) {
        return Md5Utils.md5FileOrDefault(file, null, false);
    }
}
