/*
 * Static helpers that read app-level facts: the distribution channel from the installed package,
 * the launcher label, and whether the running Application can be found and passes
 * InstalledPackageInfo's check. The Application lookup uses reflection on ActivityThread and
 * caches the found Method in a static field for later calls.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class AppUtils {

    /**
     * 获取渠道标识
     */
    public static String getChannel(Context ctx) {
        InstalledPackageInfo systemInfo = InstalledPackageInfo.getInstance();
        // Uses the application context rather than the passed one, with the singleton's own
        // channelKey as the key.
        return systemInfo
                .getChannelFromApk(ctx.getApplicationContext(), systemInfo.channelKey);
    }

    /**
     * The application's label as the launcher shows it; "" when it cannot be read.
     */
    public static String getAppName(Context ctx) {
        try {
            return String.valueOf(ctx.getPackageManager().getApplicationLabel(ctx.getApplicationInfo()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Filled lazily by isCurrentApplicationReady and reused by every later call.
     */
    public static Method currentApplicationMethod;

    /**
     * 通过反射获取当前 Application 并检查其状态
     */
    public static final boolean isCurrentApplicationReady() {
        Context application = null;
        try {
            // The reflective lookup runs only while the field is null, so after one success later
            // calls skip Class.forName and getMethod.
            if (currentApplicationMethod == null) {
                Class<?> activityThreadClz = Class.forName("android.app.ActivityThread");
                currentApplicationMethod = activityThreadClz.getMethod("currentApplication");
                currentApplicationMethod.setAccessible(true);
            }
            // currentApplication is static, so the receiver is null; any reflection failure leaves
            // application null.
            application = (Context) currentApplicationMethod.invoke(null);
        } catch (Exception e) {
            String log = ("ActivityThread:currentApplication --> " + e.toString());
        }
        // No Application, whether from a failed lookup or a null return, means not ready.
        if (application == null) {
            return false;
        }
        return InstalledPackageInfo.getInstance().isEnabled(application, false);
    }
}
