/*
 * Static helpers for screen size and rotation, dp/px conversion, status bar height, view
 * alignment, visibility, corner clipping and system bar styling. Several catch Throwable and send
 * it to RecordService instead of throwing, and some fall back to the top activity from
 * ActivityStack or the FaceVerifyManager app context when given null. Status bar height is cached
 * in two static fields, where 0 means not yet computed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dtf.face.log.RecordService;

public class WindowUtils {
    /**
     * Cached pixel height; because 0 means unknown, a resource value of 0 would be looked up again
     * on every call.
     */
    public static int statusBarHeightPx = 0;
    /**
     * Cached dp height, derived from the pixel cache.
     */
    public static int statusBarHeightDp = 0;

    public static float getScreenRatio(Context context) {
        Point size = getScreenSizePx(context);
        float x = (float) size.x;
        float y = (float) size.y;
        // Ratio is height over width, e.g. 1080x2340 gives about 2.17; a zero width returns 1, and
        // a null context also gives 1 because getScreenSizePx returns 1x1.
        if (x == 0.0f) {
            return 1.0f;
        }
        return y / x;
    }

    public static void setRelativeAlignment(boolean alignToLeft, View... views) {
        for (View v : views) {
            if (v != null) {
                try {
                    // Only views inside a RelativeLayout are changed; the rule id for the other
                    // side is removed before the chosen one is added, so only one of the pair
                    // stays set.
                    if (v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        relativeParams.removeRule(alignToLeft ? 11 : 9);
                        relativeParams.addRule(alignToLeft ? 9 : 11);
                        v.setLayoutParams(relativeParams);
                    }
                } catch (Throwable e) {
                    // A failure on one view is recorded and the loop goes on with the rest.
                    RecordService.getInstance().recordEvent(1, "setLayoutParamsErr", "errMsg", RecordService.getStackTraceString(e));
                }
            }
        }
    }

    public static int getDisplayRotation(Context context) {
        // A null context falls back to the top activity; if none exists or the lookup throws, 1 is
        // returned rather than a real rotation.
        if (context == null) {
            context = ActivityStack.getInstance().getTopActivity();
        }
        if (context != null) {
            try {
                WindowManager wm = (WindowManager) context.getSystemService("window");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    return wm.getDefaultDisplay().getRotation();
                }
            } catch (Throwable e) {
                RecordService.getInstance().recordException(e);
            }
        }
        return 1;
    }

    public static int withAlpha(int originalColor, float newAlpha) {
        try {
            // Alpha is a 0 to 1 fraction scaled to 0 to 255 and truncated; a non-positive value
            // becomes 0.5, giving 127 since 255 times 0.5 is 127.5.
            if (newAlpha <= 0.0f) {
                newAlpha = 0.5f;
            }
            return Color.argb((int) (255.0f * newAlpha), Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor));
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
            return originalColor;
        }
    }

    public static boolean isRotationMismatched() {
        boolean isSkipVerify = FaceVerifyManager.getInstance().isSkipVerify();
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return false;
        }
        try {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            // The result is false only for rotation 0 when verification is not skipped, or
            // rotation 1 when it is; e.g. skip on with rotation 0 returns true. No top activity or
            // an error also gives false.
            if ((rotation == 0 || isSkipVerify) && (rotation == 1 || !isSkipVerify)) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            RecordService.getInstance().recordEvent(4, "errMsg", Log.getStackTraceString(e));
            return false;
        }
    }

    public static void applyStatusBarStyle(Window window, boolean add, boolean lightText, boolean isLightForBackground, boolean fullScreen) {
        // isLight picks the bar colours in both branches, while lightText alone decides the
        // light-bar bits and, without add, the navigation bar colour.
        boolean isLight = lightText || fullScreen;
        if (window != null) {
            try {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    if (add) {
                        // This path clears the translucent status and navigation flags before
                        // setting visibility and bar colours.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            window.addFlags(Integer.MIN_VALUE);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // 8208 = light status bar | light navigation bar
                                if (isLightForBackground) {
                                    decorView.setSystemUiVisibility((lightText ? 8208 : 0) | 256);
                                } else {
                                    decorView.setSystemUiVisibility((lightText ? 8208 : 0) | 1280);
                                }
                            } else {
                                decorView.setSystemUiVisibility(1280);
                            }
                            // The navigation bar gets the same colour as the status bar, chosen by
                            // isLight.
                            int i = 0;
                            window.setStatusBarColor(isLight ? 0 : -16777216);
                            if (!isLight) {
                                i = -16777216;
                            }
                            window.setNavigationBarColor(i);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Without add, translucent status is set unless isLightForBackground, in
                        // which case it is cleared.
                        if (!isLightForBackground) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        } else {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        }
                        window.addFlags(Integer.MIN_VALUE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // From P on, the cutout mode is changed on a copy of the attributes
                            // and written back with setAttributes.
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.layoutInDisplayCutoutMode = 1;
                            window.setAttributes(attributes);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // isLightForBackground picks between two fixed visibility values here,
                            // independent of lightText.
                            if (isLightForBackground) {
                                decorView.setSystemUiVisibility(4356);
                            } else {
                                decorView.setSystemUiVisibility(5380);
                            }
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            window.setStatusBarColor(isLight ? 0 : -16777216);
                            // Unlike the add path, the navigation bar colour follows lightText
                            // alone, not fullScreen.
                            window.setNavigationBarColor(lightText ? -1 : -16777216);
                        }
                    }
                }
            } catch (Throwable e) {
                RecordService.getInstance().recordException(e);
            }
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        // Adding 0.5 before the int cast rounds non-negative results to nearest, e.g. density 3.0
        // and 10.2dp give 30.6 plus 0.5, so 31 px.
        return (int) ((context.getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        if (context == null) {
            return 0;
        }
        // Same rounding in reverse, e.g. 75px at density 2.75 is 27.27 plus 0.5, so 27 dp.
        return (int) ((pxValue / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static Point getScreenSizeDp(Configuration config) {
        Point displaySize = new Point();
        if (config == null) {
            // A null configuration falls back to the app context's, read through
            // FaceVerifyManager.
            config = FaceVerifyManager.getInstance().getAppContext().getResources().getConfiguration();
        }
        displaySize.x = config.screenWidthDp;
        displaySize.y = config.screenHeightDp;
        return displaySize;
    }

    public static Point getScreenSizePx(Context context) {
        if (context == null) {
            // A null context returns 1x1, not 0x0.
            return new Point(1, 1);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int getStatusBarHeightPx(Context context) {
        if (context != null && statusBarHeightPx == 0) {
            // Read once from the platform's status_bar_height dimension and cached; a null context
            // only returns the cached value, which may still be 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeightPx = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeightPx;
    }

    public static void clipRoundedCorners(View view, final int radiusPx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null && radiusPx >= 0) {
            // A radius of 0 turns clipping off but still installs the provider; a negative radius
            // leaves the view untouched.
            view.setClipToOutline(radiusPx > 0);
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Width and height are read each time the outline is requested, not when the
                    // provider is installed.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) radiusPx);
                }
            });
        }
    }

    public static int getStatusBarHeightDp(Context context) {
        if (context != null && statusBarHeightDp == 0) {
            // Computed from the pixel height via pxToDp and cached separately, so it stays 0 until
            // a non-null context is given.
            statusBarHeightDp = pxToDp(context, (float) getStatusBarHeightPx(context));
        }
        return statusBarHeightDp;
    }

    public static void setViewsVisibility(int visibility, View... views) {
        // Only VISIBLE, INVISIBLE and GONE are applied; any other value is ignored.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(visibility);
                }
            }
        }
    }
}
