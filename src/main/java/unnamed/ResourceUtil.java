/*
 * Static helpers that read Android resources and colors, pick a usable Context, and clear cached
 * verification video files. Each resource getter uses the given Context or, when it is null, the
 * one from currentContext. It catches any Throwable, records it through RecordService with level 4
 * and returns a neutral default instead of throwing. Colors come either from a replaceable
 * name-to-id map or from Color.parseColor. deleteVideoFiles reads the shared defaultStyle and
 * lastRecordedState fields to decide what to delete and what to log.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;

import com.dtf.face.log.RecordService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 资源读取工具
 */
public class ResourceUtil {
    /**
     * Compared with the style passed to deleteVideoFiles; a match forces direct deletion of the
     * cached video even in a custom flow.
     */
    public static int defaultStyle = 1;
    /**
     * deleteVideoFiles records its delete outcome only when this equals the style it is given and
     * its flow checks also pass.
     */
    public static int lastRecordedState = 0;
    /**
     * Shared and unsynchronized; setColorIds replaces the whole map and may set it to null, which
     * getColorId tolerates.
     */
    public static Map<String, Integer> colorIds = new HashMap<>();

    /**
     * 返回颜色对应的id，没有则返回-1
     */
    public static int getColorId(String key) {
        // A null map and an absent key both give -1, so callers must test for -1 before using the
        // id.
        return colorIds != null && colorIds.containsKey(key) ? colorIds.get(key) : -1;
    }

    /**
     * Returns an empty array, never null, when no Context is found or the lookup throws, for
     * example on an unknown id.
     */
    public static String[] getStringArray2(Context context, int id) {
        String[] arr = new String[0];
        Context currentContext = context != null ? context : currentContext();
        if (currentContext != null) {
            try {
                arr = currentContext.getResources().getStringArray(id);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        return arr;
    }

    /**
     * Falls back to the empty string, so callers cannot tell a failed lookup from an empty
     * resource.
     */
    public static String getString3(Context context, int id) {
        String value = "";
        Context currentContext = context != null ? context : currentContext();
        if (currentContext != null) {
            try {
                value = currentContext.getResources().getString(id);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        return value;
    }

    /**
     * Returns 0 on failure; on success the value is the dimension converted to pixels by
     * Resources.getDimension.
     */
    public static float getDimension2(Context context, int id) {
        float value = 0;
        Context currentContext = context != null ? context : currentContext();
        if (currentContext != null) {
            try {
                value = currentContext.getResources().getDimension(id);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        return value;
    }

    /**
     * On failure a fresh default Configuration is returned rather than null.
     */
    public static Configuration getConfiguration2(Context context) {
        Context currentContext = context != null ? context : currentContext();
        if (currentContext != null) {
            try {
                return currentContext.getResources().getConfiguration();
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        return new Configuration();
    }

    /**
     * A failed lookup yields 0, the int for fully transparent black.
     */
    public static int getColor2(Context context, int id) {
        int color = 0;
        Context currentContext = context != null ? context : currentContext();
        if (currentContext != null) {
            try {
                color = currentContext.getResources().getColor(id);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }
        }
        return color;
    }

    public static boolean isHexColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        // Accepts '#' followed by exactly 6 (RRGGBB) or 8 (AARRGGBB) hex digits in either case:
        // '#1A2B3C' matches, while '#FFF' and '1A2B3C' do not.
        Pattern pattern = Pattern.compile("^#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})$");//匹配16进制颜色
        java.util.regex.Matcher mc = pattern.matcher(color);
        return mc.matches();
    }

    /**
     * key is a color string, but dftValue is a color resource id, not a color value. For example,
     * '#FF0000' is returned as parsed; '#12' makes parseColor throw, the error is recorded and the
     * color of resource dftValue is returned instead.
     */
    public static int getColorOrDefault(Context context, String key, int dftValue) {
        if (!TextUtils.isEmpty(key)) {
            try {
                return Color.parseColor(key);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
            }

        }
        return getColor2(context, dftValue);
    }

    public static void setColorIds(Map<String, Integer> colorIds) {
        ResourceUtil.colorIds = colorIds;
    }

    public static void deleteVideoFiles(int style) {
        Context appContext = currentContext();
        if (appContext == null) {
            return;
        }
        // This list, holding the video file name, is passed to deleteFilesExcept below together
        // with the cache folder.
        ArrayList<String> names = new ArrayList<>();
        names.add("toyger_verify_video.mp4");
        // The cached video is removed directly only outside a custom flow or when the caller's
        // style equals defaultStyle.
        if (!FaceVerifyManager.getInstance().isCustomFlow() || defaultStyle == style) {
            File video = new File(appContext.getCacheDir() + "/Phontinus", "toyger_verify_video.mp4");
            // Ends as notPresent, success or fail, and this is the value logged below.
            String delRet = "notPresent";
            if (video.exists()) {
                delRet = video.delete() ? "success" : "fail";
            }
            if (lastRecordedState == style && !FaceVerifyManager.getInstance().isCustomFlow() && FaceVerifyManager.getInstance().isSkipLocalCheck()) {
                RecordService.getInstance().recordEvent(2, "deleteVideoFile", "state", delRet);
            }
        }
        // Runs on every call that has a Context: the cache folder is pruned, and the zip and mp4
        // copies in the files directory are deleted.
        File cacheBase = new File(appContext.getCacheDir(), "Phontinus");
        RecursiveFileDeleter.deleteFilesExcept(cacheBase, names);
        RecursiveFileDeleter.deleteFile(appContext.getFilesDir().getAbsolutePath() + File.separator + "toyger_verify_video.zip");
        RecursiveFileDeleter.deleteFile(appContext.getFilesDir().getAbsolutePath() + File.separator + "toyger_verify_video.mp4");
    }

    /**
     * Prefers the top Activity while it is neither finishing nor destroyed, else the application
     * Context from FaceVerifyManager; the result may still be null, which each caller in this
     * class checks.
     */
    public static Context currentContext() {
        Context context = ActivityStack.getInstance().getTopActivity();
        if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            context = FaceVerifyManager.getInstance().getAppContext();
        }
        return context;
    }
}
