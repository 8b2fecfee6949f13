/*
 * Static helpers for device features used from app code: checking for installed apps, opening URI
 * schemes, toggling the flashlight, vibrating with a timed cancel, reading and writing the
 * clipboard, screen brightness in percent, status bar height and opening the QR scan page. The
 * flashlight fields and the shared vibrator are static state kept across calls. On older API
 * levels the torch depends on flashlightOn and camera staying in step. Each vibration started by
 * vibrate is stopped later by a task that cancelVibrationDelayed schedules.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.valdevia.ajx3.upgrade.QrScanPage;
import com.valdevia.ajx3.utils.PhotoGraphedUtil;
import com.valdevia.global.AMapAppGlobal;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

public class DeviceUtils {
    public static boolean flashlightOn;
    public static Camera camera;
    /**
     * Obtained once, when the class loads, from the context that ActivityInitializer returns at
     * that time.
     */
    public static Vibrator vibrator = (Vibrator) ActivityInitializer.getContext().getSystemService(Context.VIBRATOR_SERVICE);

    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // True when any installed activity can handle a VIEW intent for the alipays scheme.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean installed = componentName != null;
        return installed;
    }

    public static void openScheme(Context context, String schema) {
        if (!TextUtils.isEmpty(schema)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
            // NEW_TASK lets the intent start from a non-activity context. Null or empty schemes
            // are ignored.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void setFlashlight(int state) {
        // Only state 1 turns the light on; every other value means off.
        boolean z = state == 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PhotoGraphedUtil.switchFlashlight(z);
        } else {
            try {
                // flashlightOn stops the camera from being opened twice. Turning the light on
                // while it is already on, or off while it is already off, does nothing. If any
                // step throws, the exception is logged and flashlightOn keeps its old value.
                if (z && !flashlightOn) {
                    camera = Camera.open();
                    camera.startPreview();
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode("torch");
                    camera.setParameters(parameters);
                    flashlightOn = true;
                } else if (!z && flashlightOn) {
                    if (camera == null) {
                        return;
                    }

                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode("off");
                    camera.setParameters(parameters);
                    // The camera is released and nulled, so the next switch-on opens a fresh one.
                    camera.release();
                    camera = null;
                    flashlightOn = false;
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
    }

    public static void vibrate(int status, int t, int type) {
        // Status 1 starts a repeating pattern and schedules its cancel after t seconds; any other
        // status cancels at once.
        if (status == 1) {
            if (!vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (type == 0) {
                    // Repeat index 0 loops the whole pattern until it is cancelled: a pause of 500
                    // ms for type 0, or 200 ms otherwise, then 400 ms of vibration.
                    vibrator.vibrate(VibrationEffect.createWaveform(new long[]{500, 400}, 0));
                } else {
                    vibrator.vibrate(VibrationEffect.createWaveform(new long[]{200, 400}, 0));
                }
            } else if (type == 0) {
                vibrator.vibrate(new long[]{500, 400}, 0);
            } else {
                vibrator.vibrate(new long[]{200, 400}, 0);
            }

            cancelVibrationDelayed(t);
        } else {
            vibrator.cancel();
        }
    }

    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) AMapAppGlobal.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // getText may be null for non-text clips; those yield an empty string.
            CharSequence text = clip.getItemAt(0).getText();
            // A null text yields "", so callers never receive null.
            return text != null ? text.toString() : "";
        }
        return "";
    }

    public static void setClipboardText(String content) {
        if (!TextUtils.isEmpty(content)) {
            ClipboardManager clipboard = (ClipboardManager) AMapAppGlobal.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The text doubles as the clip label. Null or empty content leaves the clipboard
                // untouched.
                clipboard.setPrimaryClip(ClipData.newPlainText(content, content));
            }
        }
    }

    public static void cancelVibrationDelayed(int delay) {
        // The cancel runs on TaskExecutor after delay seconds and stops whatever vibration is
        // active then, including one started after this call.
        TaskExecutor.getInstance().schedule(() -> {
            vibrator.cancel();
        }, delay, TimeUnit.SECONDS);
    }

    /**
     * 设置屏幕亮度（0~100）
     */
    public static void setScreenBrightness(int v) {
        // The value is clamped to 0..100, then scaled, so 55 gives 0.55 and 150 gives 1.0. Only
        // the current activity's window changes; the system setting is not written.
        if (v > 100) {
            v = 100;
        } else if (v < 0) {
            v = 0;
        }

        float f = 0.01F * (float) v;
        Activity activity = ActivityInitializer.getActivity();
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = f;
        window.setAttributes(layoutParams);
    }


    /**
     * 获取屏幕亮度(0~100)
     */
    public static int getScreenBrightness() {
        int mScreenMode = 0;
        try {
            mScreenMode = Settings.System.getInt(ActivityInitializer.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Logger7.logException(e);
        }
        // The system value runs 0..255; integer division turns 128 into 12800 / 255 = 50. If the
        // setting is missing, 0 is returned.
        return mScreenMode * 100 / 255;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, and the height is then 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 打开扫码页面
     */
    public static void openQrScan() {
        PageView page = ComponentRegistry.getCurrentSession();
        // Nothing opens when there is no current page session.
        if (page != null) {
            page.startPageByClass(QrScanPage.class, null);
        }
    }

    /**
     * 微信是否安装
     */
    public static boolean isWeChatInstalled() {
        // The app id is read from the config key "wetchatId" and passed to the WeChat SDK, which
        // reports whether the app is installed.
        String wechatId = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getString("wetchatId");
        IWXAPI wxapi = WXAPIFactory.createWXAPI(AMapAppGlobal.getApplication(), wechatId);
        return wxapi.isWXAppInstalled();
    }

    /** Same as getScreenBrightness: the screen brightness in percent. */
    public static int getBrightness() {
        return getScreenBrightness();
    }

    /** Same as setScreenBrightness. */
    public static void setBrightness(int value) {
        setScreenBrightness(value);
    }
}
