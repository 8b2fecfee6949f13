/*
 * Finds the distribution channel written into the installed APK. It tries the signature-block
 * reader first and falls back to the zip-comment reader. The first non-null result is cached in a
 * static field for later calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

// 获取 apk 渠道信息
public class ChannelUtil {

    /**
     * Stays null until a lookup succeeds, so a failed lookup is tried again on the next call.
     */
    public static String channel;

    /**
     * 获取apk保存路径
     */
    public static String getApkPath(Context context) {
        String apkPath = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            // sourceDir is the file path of the installed base APK.
            apkPath = applicationInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return apkPath;
    }

    /**
     * 通过 V1 获得渠道信息
     */
    public static String getChannelV1(Context context) {
        String apkPath = getApkPath(context);
        String channelV1 = ChannelReader.readChannelFromZipComment(new File(apkPath));
        String message = "getChannelByV1 , channel = " + channelV1;
        return channelV1;
    }

    /**
     * 通过 V2 签名获得渠道信息
     */
    public static String getChannelV2(Context context) {
        String apkPath = getApkPath(context);
        String channelV2 = ChannelReader.readChannelFromApk(new File(apkPath));
        String message = "getChannelByV2 , channel = " + channelV2;
        return channelV2;
    }

    public static String getChannel(Context context) {
        if (channel == null) {
            // The V2 signature-block channel takes priority; the V1 zip comment is read only when
            // V2 yields null.
            channel = getChannelV2(context);
            if (channel == null) {
                channel = getChannelV1(context);
            }
        }
        return channel;
    }
}
