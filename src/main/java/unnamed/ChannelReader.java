/*
 * Reads a channel string from an APK file in one of two ways: through ApkBlockChannelReader with a
 * fixed integer key, or from the zip archive comment.
 */
package unnamed;

import java.io.File;

public class ChannelReader {
    public static String readChannelFromApk(File archive) {
        System.out.println("try to read channel info from apk : " + archive.getAbsolutePath());
        return ApkBlockChannelReader.readChannel(archive, -2012129793);
    }

    public static String readChannelFromZipComment(File archive) {
        try {
            return ZipCommentChannelReader.readChannel(archive);
        } catch (Exception e) {
            System.out.println("APK : " + archive.getAbsolutePath() + " not have channel info from Zip Comment");
            return null;
        }
    }
}
