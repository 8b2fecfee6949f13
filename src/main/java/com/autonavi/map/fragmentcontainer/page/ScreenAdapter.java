/*
 * Decides whether the current activity counts as a phone or a pad, whether it may rotate, and
 * whether pages get a narrower split pane or the full width, then computes the content rectangle
 * for that choice. Screen type comes from an integer resource mapped through ScreenType, and split
 * thresholds come from dimension resources cached lazily in static fields by ensureEdgeWidths. A
 * width counts as split-capable exactly when calculateSplitWidth changes it. getRectInfo is the
 * main entry: it takes the page container's content rect and the global safe area, picks split or
 * full, crops the rect by insets and margins, and wraps it in a RectInfo. The static flags
 * isForbidRotation and isSpecialSplitDevice are shared by the whole process.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.api.services.support.StringValueConcat;
import com.amap.api.services.support.IPageContainerContext;
import com.amap.api.services.a.PageFrameworkLog;
import com.amap.api.services.support.DesignThemeState;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.amap.cloudconfig.api.ICloudConfigService;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.split.EdgeInsert;
import com.autonavi.map.fragmentcontainer.page.split.RectInfo;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.fragmentcontainer.page.utils.SafeAreaManager;
import com.autonavi.map.mvp.framework.IMvpActivityContext;
import com.cynetia.solution.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ScreenSizeUtil;

public class ScreenAdapter {

    public static final String TAG = "ScreenAdapter";

    /**
     * Preference key for a boolean that, on phones in debug builds only, turns rotation on;
     * getDebugInfo also reports it when rotation is supported.
     */
    public static final String SP_KEY_SCREEN_ROTATE_CHECK = "sp_key_screen_rotate_check";

    /**
     * Cloud config module read by checkAndUpdateSpecialSplitDevice; its JSON field SHOULD_SPLIT
     * set to 1 marks this device as special.
     */
    public static final String MODULE_GD_SPECIAL_SPLIT_DEVICE = "gd_special_split_device";
    public static final String SHOULD_SPLIT                   = "should_split";

    /**
     * Consulted only for pads: when true, isSupportAutoRotate returns false and
     * getAMapDefaultScreenOrientation locks the pad to portrait.
     */
    public static boolean isForbidRotation      = false;
    /**
     * Written only by updateSpecialSplitDevice; it decides whether a pad width in the band from
     * the special minimum up to the pad minimum gets split.
     */
    public static boolean isSpecialSplitDevice  = false;
    /**
     * Types are compared by getValue, so PHONE_LARGE (2) and every pad type (10 to 12) pass
     * isSupportSplitDevice, while PHONE_SMALL and PHONE_MEDIUM do not.
     */
    private static final ScreenType MIN_SPLIT_SCREEN_TYPE        = ScreenType.PHONE_LARGE;
    /**
     * Sentinel meaning the matching dimension has not been read yet; ensureEdgeWidths loads a
     * field only while it still holds this value.
     */
    private static final int        UNSPECIFIED_WIDTH            = -1;
    /**
     * Fractions of the width kept for the split pane; for example, a large pad keeps 0.45 of its
     * clamped width, and the other cases keep half.
     */
    private static final double     PAD_LARGE_SCREEN_SPLIT_RATIO     = 0.45;
    private static final double     PAD_SMALL_SCREEN_SPLIT_RATIO     = 0.5;
    private static final double     PAD_SPECIAL_SCREEN_SPLIT_RATIO   = 0.5;
    private static final double     PHONE_SCREEN_SPLIT_RATIO         = 0.5;
    /**
     * Pixel widths from getDimension, truncated to int, filled once per process and then reused
     * for every activity.
     */
    private static       int sPadMaxScreenSplitWidth       = UNSPECIFIED_WIDTH;
    private static       int sPadEdgeScreenSplitWidth      = UNSPECIFIED_WIDTH;
    private static       int sPadMinScreenSplitWidth       = UNSPECIFIED_WIDTH;
    private static       int sPadSpecialMinScreenSplitWidth = UNSPECIFIED_WIDTH;
    private static       int sPhoneMinScreenSplitWidth     = UNSPECIFIED_WIDTH;
    private static       int sMaxContentSplitWidth         = UNSPECIFIED_WIDTH;

    /**
     * Phone values sit in the range 0 to 2 and pad values in 10 to 12, so isPad and isPhone test
     * band edges instead of listing members.
     */
    public enum ScreenType {
        PHONE_SMALL(0),
        PHONE_MEDIUM(1),
        PHONE_LARGE(2),
        PAD_SMALL(10),
        PAD_MEDIUM(11),
        PAD_LARGE(12);

        private final int value;

        ScreenType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the screenType resource integer back to a constant; an unknown value throws in
         * debug builds, and otherwise it is logged and falls back to PHONE_SMALL, which is not
         * split-capable.
         */
        public static ScreenType getType(int type) {
            if (type == PHONE_SMALL.getValue()) {
                return PHONE_SMALL;
            }

            if (type == PHONE_MEDIUM.getValue()) {
                return PHONE_MEDIUM;
            }

            if (type == PHONE_LARGE.getValue()) {
                return PHONE_LARGE;
            }

            if (type == PAD_SMALL.getValue()) {
                return PAD_SMALL;
            }

            if (type == PAD_MEDIUM.getValue()) {
                return PAD_MEDIUM;
            }

            if (type == PAD_LARGE.getValue()) {
                return PAD_LARGE;
            }

            if (DebugConstant.DEBUG) {
                throw new IllegalStateException(StringValueConcat.concat("Unexpected value: ", type));
            } else {
                PageFrameworkLog.log("E", ScreenAdapter.TAG, "ScreenType.getType(), Unexpected value: " + type);
            }

            return PHONE_SMALL;
        }
    }

    /**
     * full keeps the whole container width; dynamic asks getRectInfo for the split pane, falling
     * back to full when the width does not allow splitting.
     */
    public enum Style {
        full,
        dynamic
    }

    /**
     * Rect at the origin with the split-adjusted screen width and the full-screen height; no safe
     * area, margin or maximum content width is applied here.
     */
    @Deprecated
    @NonNull
    public static Rect getDynamicScreenRect(@NonNull Activity activity) {
        int width = calculateSplitWidth(activity, ScreenSizeUtil.getScreenSize(activity).width());
        Rect rect = new Rect(0, 0, width, ScreenSizeUtil.getFullScreenSize(activity).height());
        if (DebugConstant.DEBUG) {
            rect.toString();
        }
        return rect;
    }

    /**
     * 获取分屏后App的宽（或高）
     *
     * @param activity activity
     * @param width width
     * @return 分屏适配后的宽度
     */
    private static int calculateSplitWidth(@NonNull Activity activity, int width) {
        // ensureEdgeWidths must run first because both calculate methods compare against the
        // cached static widths.
        ensureEdgeWidths(activity);
        return isPhone(activity) ? calculatePhoneSplitWidth(width) : calculatePadSplitWidth(width);
    }

    /**
     * Each field is read at most once, while it still holds the sentinel, so values loaded from
     * the first activity's resources are kept after later configuration changes. An exception
     * stops the remaining loads and is only logged.
     */
    private static void ensureEdgeWidths(@NonNull Activity activity) {
        try {
            if (sPadMaxScreenSplitWidth == UNSPECIFIED_WIDTH) {
                sPadMaxScreenSplitWidth = (int) activity.getResources()
                                                        .getDimension(R.dimen.pad_max_screen_split_width);
            }

            if (sPadEdgeScreenSplitWidth == UNSPECIFIED_WIDTH) {
                sPadEdgeScreenSplitWidth = (int) activity.getResources()
                                                         .getDimension(R.dimen.pad_edge_screen_split_width);
            }

            if (sPadMinScreenSplitWidth == UNSPECIFIED_WIDTH) {
                sPadMinScreenSplitWidth = (int) activity.getResources()
                                                        .getDimension(R.dimen.pad_min_screen_split_width);
            }

            if (sPadSpecialMinScreenSplitWidth == UNSPECIFIED_WIDTH) {
                sPadSpecialMinScreenSplitWidth = (int) activity.getResources()
                                                                .getDimension(R.dimen.pad_special_min_screen_split_width);
            }

            if (sPhoneMinScreenSplitWidth == UNSPECIFIED_WIDTH) {
                sPhoneMinScreenSplitWidth = (int) activity.getResources()
                                                          .getDimension(R.dimen.phone_min_screen_split_width);
            }

            if (sMaxContentSplitWidth == UNSPECIFIED_WIDTH) {
                sMaxContentSplitWidth = (int) activity.getResources()
                                                      .getDimension(R.dimen.phone_max_content_split_width);
            }
        } catch (Exception e) {
            PageFrameworkLog.log("E", TAG, "ensureEdgeWidths, exception = " + Log.getStackTraceString(e));
        }
    }

    /**
     * A width at or above the phone threshold is halved, and a smaller one is returned unchanged;
     * with a threshold of 800, 1080 gives 540 and 720 stays 720.
     */
    private static int calculatePhoneSplitWidth(int width) {
        if (width >= sPhoneMinScreenSplitWidth) {
            width = (int) (width * PHONE_SCREEN_SPLIT_RATIO);
        }
        return width;
    }

    /**
     * Widths below the special minimum are unchanged. Below the pad minimum they are halved only
     * for a special device, below the edge width they are always halved, and otherwise they are
     * clamped to the maximum and scaled by 0.45. For example, with a maximum of 2000, a width of
     * 2400 clamps to 2000 and yields 900.
     */
    private static int calculatePadSplitWidth(int width) {
        if (width >= sPadSpecialMinScreenSplitWidth) {
            if (width < sPadMinScreenSplitWidth) {
                // The cloud config is fetched only when a width falls in this band; with no
                // service or an empty config the previous flag value stays in force.
                checkAndUpdateSpecialSplitDevice();
                if (isSpecialSplitDevice) {
                    width = (int) (width * PAD_SPECIAL_SCREEN_SPLIT_RATIO);
                }
            } else if (width < sPadEdgeScreenSplitWidth) {
                width = (int) (width * PAD_SMALL_SCREEN_SPLIT_RATIO);
            } else {
                if (width >= sPadMaxScreenSplitWidth) {
                    width = sPadMaxScreenSplitWidth;
                }
                width = (int) (width * PAD_LARGE_SCREEN_SPLIT_RATIO);
            }
        }
        return width;
    }

    private static void checkAndUpdateSpecialSplitDevice() {
        ICloudConfigService cloudConfigService = AppInterfaces.getCloudConfigService();
        if (cloudConfigService != null) {
            updateSpecialSplitDevice(cloudConfigService.getModuleConfig(MODULE_GD_SPECIAL_SPLIT_DEVICE));
        }
    }

    /**
     * Builds a readable report of rotation and split support, following the same branches as
     * isSupportAutoRotate and isSupportSplitScreen; a null activity gives an empty string.
     */
    public static String getDebugInfo(Activity activity) {
        StringBuilder builder = new StringBuilder();
        if (activity == null) {
            return builder.toString();
        }
        builder.append("\n\n\n屏幕方向: 「");
        Configuration configuration = activity.getResources().getConfiguration();
        builder.append(configuration.orientation);
        builder.append("」(0:未指定,1:竖屏,2:横屏)\n");
        builder.append("是否支持横竖屏旋转: 「");
        boolean isSupportRotate = isSupportAutoRotate(activity);
        builder.append(isSupportRotate ? "是" : "否");
        builder.append("」");
        if (!isSupportRotate) {
            builder.append("\n  ").append("不支持横竖屏旋转的原因：「");
            // Reads the system auto-rotate setting directly, treating a missing value as 0,
            // meaning off.
            boolean isSystemSupport = (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
            if (!isSystemSupport) {
                builder.append("未开启系统横竖屏旋转」")
                        .append("(解决方法：系统设置路径：\"下拉系统设置 - 自动旋转\")");
            } else if (isPad(activity)) {
                if (ScreenAdapter.isForbidRotation) {
                    builder.append("在pad云控黑名单中」")
                            .append("(解决方法：查看/修改云控，云控路径：\"gd_forbid_rotation/is_forbid\")");
                }
            } else {
                DesignThemeState.getInstance();
                builder.append("未在phone云控白名单中」")
                        .append("(解决方法：查看/修改云控，云控路径：\"amap_basemap_config/phone_support_rotate\")");
            }
        } else {
            // Rotation is supported on this branch; when the preference is set, the report names
            // the forced option as the reason.
            boolean enableRotateCheck = new MapSharePreference(MapSharePreference.PreferenceName.SharedPreferences).getBooleanValue(SP_KEY_SCREEN_ROTATE_CHECK, false);
            if (enableRotateCheck) {
                builder.append("\n  ").append("支持横竖屏旋转的特殊原因：「通过彩蛋强制开启了横竖屏旋转」")
                        .append("(解决方法：修改彩蛋选项。彩蛋路径：\"彩蛋选项 - 屏幕自动旋转\")");
            }
        }
        boolean isSupportSplit = isSupportSplitScreen(activity);
        int swdp = configuration.smallestScreenWidthDp;
        Rect rect = ScreenSizeUtil.getScreenSize(activity);
        int wdp = rect.width();
        int hdp = rect.height();
        builder.append("\n\n")
                .append("是否支持分屏: 「").append(isSupportSplit ? "是" : "否").append("」");
        if (!isSupportSplit) {
            builder.append("\n  ").append("不支持分屏的原因：「");
            if (!isSupportSplitDevice(activity)) {
                builder.append("设备sw值不满足分屏条件」")
                        .append("(具体原因：最低sw为 390dp, 当前设备sw为: ").append(swdp).append("dp。")
                        .append("解决方案：换一台硬件支持的手机或者在开发者选项中修改sw值)");
            } else {
                builder.append("设备当前屏幕宽度不满足分屏条件」")
                        .append("(具体原因：当前设备宽度w为: ").append(wdp).append("dp。")
                        .append("解决方案：旋转屏幕试试，从竖屏转到横屏)");
            }
        }
        // Shows the flag as last updated; it is not refreshed here, so it only reflects a cloud
        // fetch made earlier by calculatePadSplitWidth.
        boolean isSpecialDevice = isSpecialSplitDevice;
        builder.append("\n  ").append("是否在特殊分屏云控白名单内(600-680dp): 「").append(isSpecialDevice ? "是" : "否").append("」")
                .append("(云控路径：\"").append(MODULE_GD_SPECIAL_SPLIT_DEVICE).append("/").append(SHOULD_SPLIT).append("\")");
        builder.append("\n\n设备dp值： 「sw: ").append(swdp).append("dp, w: ").append(wdp).append("dp, h: ").append(hdp).append("dp」");
        builder.append("\n\n");
        return builder.toString();
    }

    /**
     * UNSPECIFIED leaves orientation to the system when rotation is allowed; otherwise the
     * activity is held in portrait.
     */
    public static int getAMapDefaultScreenOrientation(@NonNull Activity activity) {
        return isSupportAutoRotate(activity) ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 是否支持自动旋转
     * @param activity activity
     */
    public static boolean isSupportAutoRotate(@NonNull Activity activity) {
        // Pads rotate unless the forbid flag is set; phones rotate only in debug builds with the
        // preference switched on.
        if (ScreenAdapter.isPad(activity)) {
            return !ScreenAdapter.isForbidRotation;
        } else {
            DesignThemeState.getInstance();
            return DebugConstant.DEBUG && new MapSharePreference(MapSharePreference.PreferenceName.SharedPreferences).getBooleanValue(ScreenAdapter.SP_KEY_SCREEN_ROTATE_CHECK, false);
        }
    }

    /**
     * 判断设备是否支持分屏.
     * @param activity activity
     */
    public static boolean isSupportSplitScreen(@NonNull Activity activity) {
        // Both the device class and the current screen width must allow splitting.
        return ScreenAdapter.isSupportSplitDevice(activity)
                && ScreenAdapter.isSupportSplitWidthByDisplayMetrics(activity);
    }

    /**
     * get the real display metrics of the activity's default display
     * @param activity activity
     */
    @Deprecated
    public static DisplayMetrics getRealMetrics(@NonNull Activity activity) {
        // Returns an empty DisplayMetrics instead of failing when there is no activity or display,
        // and logs a stack trace for the first case.
        if (activity == null) {
            PageFrameworkLog.log("E", TAG, "getRealMetrics, activity == null. stack = " + Log.getStackTraceString(new Throwable()));
            return new DisplayMetrics();
        }
        final WindowManager wm = activity.getWindowManager();
        final DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            PageFrameworkLog.log("W", TAG, "getRealMetrics failed, wm = " + wm);
        }
        return metrics;
    }

    public static boolean isPad(@NonNull Activity activity) {
        // Every pad value is at least PAD_SMALL's 10, while phone values stop at 2.
        return getScreenType(activity).getValue() >= ScreenType.PAD_SMALL.getValue();
    }

    public static boolean isPhone(@NonNull Activity activity) {
        return getScreenType(activity).getValue() <= ScreenType.PHONE_LARGE.getValue();
    }

    public static ScreenType getScreenType(@NonNull Activity activity) {
        // PHONE_MEDIUM is kept only when reading the resource throws; an unknown resource value is
        // handled by getType instead.
        ScreenType type = ScreenType.PHONE_MEDIUM;
        try {
            type = ScreenType.getType(activity.getResources().getInteger(R.integer.screenType));
            if (DebugConstant.DEBUG) {
                Configuration config = activity.getResources().getConfiguration();
                Rect rect = ScreenSizeUtil.getScreenSize(activity);
            }
        } catch (Exception e) {
            PageFrameworkLog.log("E", TAG, "getScreenType, exception = " + Log.getStackTraceString(e));
        }
        return type;
    }

    /**
     * An empty config or malformed JSON leaves the flag as it was; a missing should_split key
     * reads as 0 and clears it.
     */
    public static void updateSpecialSplitDevice(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(config);
            isSpecialSplitDevice = json.optInt(SHOULD_SPLIT, 0) == 1;
        } catch (JSONException e) {
            PageFrameworkLog.log("E", TAG, "gd_special_split_device parse error: " + e.getMessage());
        }
    }

    /**
     * Uses the top activity and reports false when there is none.
     */
    @Deprecated
    public static boolean isSupportSplitDevice() {
        Activity activity = AMapAppGlobal.getTopActivity();
        if (activity == null) {
            PageFrameworkLog.log("W", TAG, "isSupportSplitDevice, getTopActivity is null");
            return false;
        }
        return isSupportSplitDevice(activity);
    }

    public static boolean isSupportSplitDevice(@NonNull Activity activity) {
        return getScreenType(activity).getValue() >= MIN_SPLIT_SCREEN_TYPE.getValue();
    }

    /**
     * Mirrors the left margin onto the right, measured from the original right edge passed as
     * width. For example, with an original right of 1000 and a cropped left of 40, left stays
     * max(40, 0) = 40 and right becomes 960.
     */
    private static void amendFullMargin(@NonNull Rect result, int width) {
        result.left = Math.max(result.left, width - result.right);
        result.right = width - result.left;
    }

    /**
     * Only the left edge moves: when the safe area applies, it is raised to at least the right
     * inset, which getRectInfo has made equal to the left inset.
     */
    private static void amendSplitMargin(boolean applySafeArea, @NonNull Rect result, EdgeInsert insert) {
        int left = applySafeArea ? insert.right : 0;
        result.left = Math.max(result.left, left);
    }

    /**
     * 确保宽度不大于最大切分宽度，切分宽度是直接读取 R.dimen 的值
     * @param activity activity
     * @param result result
     */
    private static void ensureMaxSplitWidth(@NonNull Activity activity, @NonNull Rect result) {
        // Trims from the right so the left edge, already shifted by insets and margins, stays put.
        int maxWidth = getMaxSplitContentWidth(activity);
        if (result.width() > maxWidth) {
            result.right = result.right - (result.width() - maxWidth);
        }
    }

    private static int getMaxSplitContentWidth(Activity activity) {
        ensureEdgeWidths(activity);
        return sMaxContentSplitWidth;
    }

    // 是否支持分屏，用于对原有的切分宽度进行适配
    public static boolean isSupportSplitWidthByDisplayMetrics(@NonNull Activity activity) {
        // Uses the screen width from ScreenSizeUtil, unlike the ByViewWidth variant, which uses
        // the page container's width.
        int w = ScreenSizeUtil.getScreenSize(activity).width();
        return isSupportSplitWidth(activity, w);
    }

    // 根据 ScreenType 判断切分宽度
    private static boolean isSupportSplitWidth(@NonNull Activity activity, int w) {
        // Split is reported exactly when the calculated width differs from w, so widths below
        // every threshold, and special-band widths on a device that is not special, report false.
        int calculateSplitWidth = calculateSplitWidth(activity, w);
        return calculateSplitWidth != w;
    }

    public static boolean isSupportSplitScreenByViewWidth(@NonNull Activity activity) {
        return ScreenAdapter.isSupportSplitDevice(activity) && ScreenAdapter.isSupportSplitWidthByViewWidth(activity);
    }

    /**
     * 是否支持分屏，用于对新的切分宽度进行适配
     */
    public static boolean isSupportSplitWidthByViewWidth(@NonNull Activity activity) {
        IMvpActivityContext mvpActivityContext = AMapPageUtil.getMVPActivityContext();
        if (mvpActivityContext instanceof IPageContainerContext) {
            // The width of the page container; zero (no container, or not laid out yet) is below
            // every split threshold, so it reports no split support.
            Size size = ((IPageContainerContext) mvpActivityContext).getContainerSize();
            return isSupportSplitWidth(activity, size.getWidth());
        }
        // With no page-container context, falls back to the screen width.
        PageFrameworkLog.log("W", TAG, "isSupportSplitWidthByDisplayMetrics, get size failed, call isSupportSplitWidthByDisplayMetrics");
        return isSupportSplitWidthByDisplayMetrics(activity);
    }

    @NonNull
    public static RectInfo getRectInfo(@NonNull Activity activity, Style style, boolean fullApplySafeArea, boolean splitApplySafeArea) {
        IMvpActivityContext mvpActivityContext = AMapPageUtil.getMVPActivityContext();
        Rect rect = null;
        // When the context is a IPageContainerContext, the rect is its page container's; a null rect (no context, or
        // a container not laid out yet) makes the full-screen path fall back to the screen rect.
        if (mvpActivityContext instanceof IPageContainerContext) {
            rect = ((IPageContainerContext) mvpActivityContext).getContainerContentRect();
        }
        EdgeInsert insert = getSafeArea();
        // The returned EdgeInsert is changed in place so both horizontal sides use the larger
        // inset; a cutout on either side then yields the same margin.
        insert.left = Math.max(insert.left, insert.right);
        insert.right = insert.left;
        // Split needs both the dynamic style and a container width that calculateSplitWidth would
        // change; every other case takes the full path.
        if (style == Style.dynamic && isSupportSplitWidthByViewWidth(activity)) {
            return getSplitScreenRectInfo(activity, splitApplySafeArea, rect, insert);
        }
        return getFullScreenRectInfo(activity, fullApplySafeArea, rect, insert);
    }

    @NonNull
    public static RectInfo getFullScreenRectInfo(@NonNull Activity activity, boolean applySafeArea, @Nullable Rect contentRect, EdgeInsert insert) {
        RectInfo rectInfo;
        // Falls back to the full-screen rect when the container gives none.
        if (contentRect == null) {
            PageFrameworkLog.log("W", TAG, "getFullScreenRectInfo, rect is null");
            contentRect = ScreenSizeUtil.getFullScreenSize(activity);
        }
        // The original right edge is saved before cropping so amendFullMargin can mirror the new
        // left margin against it.
        int old = contentRect.right;
        cropContentRect(activity, contentRect, insert, applySafeArea, false);
        amendFullMargin(contentRect, old);
        rectInfo = new RectInfo(contentRect, insert, Style.full, applySafeArea);
        if (DebugConstant.DEBUG) {
            rectInfo.toString();
        }

        return rectInfo;
    }

    @NonNull
    public static RectInfo getSplitScreenRectInfo(@NonNull Activity activity, boolean applySafeArea, @Nullable Rect contentRect, EdgeInsert insert) {
        // The steps run in order: crop the left and top edges, raise the left edge to the inset,
        // then cap the width last so the cap measures the final rect.
        Rect rect = getSplitRect(activity, contentRect);
        boolean isPad = isPad(activity);
        // Pads never apply the safe area or padding in split mode; on phones the one flag controls
        // both.
        applySafeArea = isPad ? false : applySafeArea;
        cropContentRect(activity, rect, insert, applySafeArea, applySafeArea);
        amendSplitMargin(applySafeArea, rect, insert);
        ensureMaxSplitWidth(activity, rect);
        RectInfo rectInfo = new RectInfo(rect, insert, Style.dynamic, applySafeArea);
        if (DebugConstant.DEBUG) {
            rectInfo.toString();
        }

        return rectInfo;
    }

    /**
     * The split width is derived from the screen width, not the container width; the container
     * supplies only the left, top and bottom edges. A null or zero-sized container gives an origin
     * rect with the screen height.
     */
    private static Rect getSplitRect(@NonNull Activity activity, @Nullable Rect contentRect) {
        Rect screenRect = ScreenSizeUtil.getScreenSize(activity);
        int screenWidth = screenRect.width();
        int screenHeight = screenRect.height();
        int width = calculateSplitWidth(activity, screenWidth);
        Rect splitRect = contentRect == null ? new Rect() : new Rect(contentRect);
        if (splitRect.width() == 0 || splitRect.height() == 0) {
            PageFrameworkLog.log("W", TAG, "getSplitRect, default use screenHeight when splitRect.width() = " + splitRect.width() + " and splitRect.height() = " + splitRect.height());
            splitRect = new Rect(0, 0, width, screenHeight);
            if (DebugConstant.DEBUG) {
                PageFrameworkLog.log("W", TAG, "getSplitRect, contentRect is null, use screenHeight. splitRect = " + splitRect);
            }
        } else {
            // Keeps the container's left, top and bottom, and sets the width to the split width.
            splitRect.right = splitRect.left + width;
        }
        if (DebugConstant.DEBUG) {
            splitRect.toString();
        }
        return splitRect;
    }

    /**
     * Moves the left and top edges inward by the larger of the safe-area inset and the margin
     * dimension, which are not added together. For example, an inset of 30 and a margin of 48 move
     * the edge by 48. Right and bottom are untouched, so the rect shrinks; margins stay 0 if the
     * resource lookup fails.
     */
    private static void cropContentRect(@NonNull Activity activity, @NonNull Rect result, EdgeInsert insert, boolean applySafeArea, boolean applyPadding) {
        int leftInsert = applySafeArea ? insert.left : 0;
        int topInsert = applySafeArea ? insert.top : 0;
        int leftMargin = 0;
        int topMargin = 0;
        if (applyPadding) {
            try {
                leftMargin = (int) activity.getResources().getDimension(R.dimen.split_screen_content_left_margin);
                topMargin = (int) activity.getResources().getDimension(R.dimen.split_screen_content_top_margin);
            } catch (Exception e) {
                PageFrameworkLog.log("E", TAG, "cropContentRect, exception = " + Log.getStackTraceString(e));
            }
        }

        int max = Math.max(leftInsert, leftMargin);
        // leftMargin is reused here to hold the top shift, the larger of the top inset and the top
        // margin.
        leftMargin = Math.max(topInsert, topMargin);
        result.left = result.left + max;
        result.top = result.top + leftMargin;
        if (DebugConstant.DEBUG) {
            result.toString();
        }
    }

    /**
     * Formats layout params for logs, naming the special size constants.
     */
    public static String debug(ViewGroup.LayoutParams lp) {
        if (lp == null) {
            return "null";
        }
        return "ViewGroup.LayoutParams={ width=" + sizeToString(lp.width) + ", height=" + sizeToString(lp.height) + " }";
    }

    /**
     * WRAP_CONTENT and MATCH_PARENT are the negative sentinels Android uses in place of a pixel
     * size.
     */
    public static String sizeToString(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return  "wrap-content";
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return "match-parent";
        }
        return String.valueOf(size);
    }

    /**
     * Uses the top activity and gives an empty rect when there is none.
     */
    @Deprecated
    @NonNull
    public static Rect getDynamicScreenRect() {
        Activity activity = AMapAppGlobal.getTopActivity();
        if (activity == null) {
            PageFrameworkLog.log("W", TAG, "getDynamicScreenRect, getTopActivity is null");
            return new Rect();
        } else {
            return getDynamicScreenRect(activity);
        }
    }

    /**
     * Same test as isSupportSplitScreen(activity), applied to the top activity; false when there
     * is none.
     */
    @Deprecated
    public static boolean isSupportSplitScreen() {
        Activity activity = AMapAppGlobal.getTopActivity();
        if (activity == null) {
            PageFrameworkLog.log("W", TAG, "isSupportSplitScreen, getTopActivity is null");
            return false;
        }
        return ScreenAdapter.isSupportSplitDevice(activity)
                && ScreenAdapter.isSupportSplitWidthByDisplayMetrics(activity);
    }

    @NonNull
    public static EdgeInsert getSafeArea() {
        return SafeAreaManager.getInstance().getSafeArea();
    }

    /**
     * Tests the longer screen side, so the answer tells whether splitting would be possible in
     * landscape, whatever the current orientation.
     */
    public static boolean isDeviceLongerEdgeSupportSplit(@NonNull Activity activity) {
        ScreenType screenType = getScreenType(activity);
        Rect screenRect = ScreenSizeUtil.getScreenSize(activity);
        // 屏幕长边
        int screenMaxEdge = Math.max(screenRect.width(), screenRect.height());
        boolean result = isSupportSplitWidth(activity, screenMaxEdge);
        if (DebugConstant.DEBUG) {
            screenType.name();
        }
        return result;
    }

}
