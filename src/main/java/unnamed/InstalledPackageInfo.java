package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * What the installed package says about itself: the channel it was packed for (an empty entry
 * META-INF/&lt;key&gt;_&lt;channel&gt; in the APK) and whether the application is enabled.
 */
public class InstalledPackageInfo {
    public final String channelKey = "channel";

    private static final InstalledPackageInfo INSTANCE = new InstalledPackageInfo();

    public static InstalledPackageInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The text after "META-INF/key_" of the first such entry, or null when the APK has none or
     * cannot be read.
     */
    public String getChannelFromApk(Context context, String key) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        String prefix = "META-INF/" + key + "_";
        try (ZipFile apk = new ZipFile(info.sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    return name.substring(prefix.length());
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Whether the application is enabled; defaultValue when the package tells nothing.
     */
    public boolean isEnabled(Context context, boolean defaultValue) {
        ApplicationInfo info = context.getApplicationInfo();
        return info == null ? defaultValue : info.enabled;
    }
}
