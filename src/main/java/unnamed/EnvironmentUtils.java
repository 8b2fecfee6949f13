/*
 * Static helpers that read configuration and identity values from service implementations found
 * through ServiceLookup. They also probe the device for root and emulator traits and send a
 * foreground report. isRooted, isEmulator and reportForegroundEnvironment cache their results in
 * the static fields rootState, emulatorScore and emulatorFlag, so each probe runs only until a
 * result is stored. The product id and other keyed values come from parsing the multi-CP SaaS JSON
 * string supplied by the bundle migrate service.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.map.api.IMapService;
import com.valdevia.android.migrate.api.IBundleMigrateService;
import com.valdevia.android.pay.api.IPayService;
import com.valdevia.android.permission.api.IPermissionService;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class EnvironmentUtils {

    /**
     * Only read and written through isEnabled and setEnabled.
     */
    public static boolean enabled = false;
    /**
     * -1 means not yet computed; isEmulator replaces it with the computed score, which is never
     * negative.
     */
    public static int emulatorScore = -1;
    /**
     * Cache used by isRooted: -1 means unknown, 1 means an su binary was found, 0 means none was
     * found.
     */
    public static int rootState = -1;
    public static boolean trustedFlag = false;
    public static String fallbackValue = "dddyyd";
    /**
     * Stays null until reportForegroundEnvironment settles a value; while it is null, that method
     * probes and reports again on every call.
     */
    public static Boolean emulatorFlag;

    public static void setTrustedFlag(boolean trustedFlag) {
        EnvironmentUtils.trustedFlag = trustedFlag;
    }

    /**
     * Returns the "productId" field of the SaaS info JSON. The result is null when the info is
     * missing or is not valid JSON, and an empty string when the JSON lacks the key.
     */
    public static String getProductId() {
        String appId = getMultiCpSaasValue("productId");
        return appId;
    }

    public static boolean getTrustedFlag() {
        return trustedFlag;
    }

    /**
     * 获取packageName的uid
     *
     * @param context
     * @param packageName
     * @return uid
     */
    public static int getPackageUid(Context context, String packageName) {
        // Returns -1 both when the package cannot be found, because the lookup throws, and on any
        // other failure.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName, 0);
            if (info != null) {
                return info.uid;
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    /**
     * @return accessibility open or not
     */
    public static boolean isAccessibilityEnabled() {
        boolean open = false;
        try {
            // A failed service lookup or config read leaves the result false.
            ICloudConfigService cloudConfig = ServiceLookup.getDefaultImpl(
                    ICloudConfigService.class);
            open = cloudConfig.isOpen("isAccessibilityEnable", false);
        } catch (Exception e) {
            // 配置不可用时视为关闭
        }
        return open;
    }

    /**
     * 获取YyEid
     */
    public static String getYyEid2() {
        // No try/catch here, so lookup or service exceptions reach the caller.
        IBundleMigrateService provider = ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
        return provider.getYyEid();
    }

    /**
     * open ajx page
     *
     * @param url url
     */
    public static void openAjxPage(@NonNull String url, @Nullable Object params) {
        // The url becomes the intent data. params is turned into text with String.valueOf, so an
        // object is sent as its toString output. The intent is marked for the ajx proxy and handed
        // to MapIntentHelper.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.putExtra("owner", "from_owner");
        if (params != null) {
            intent.putExtra("ajxData", String.valueOf(params));
        }
        intent.putExtra("_to_ajx_proxy", true);
        MapIntentHelper.sendIntentToMap(intent);
    }

    /**
     * new JSONObject throws on null or malformed input, and the catch turns both cases into a null
     * return.
     */
    public static String getMultiCpSaasValue(String key) {
        try {
            String multiCPSaasInfo = getMultiCpSaasInfo();
            JSONObject jsonObject = new JSONObject(multiCPSaasInfo);
            String productId = jsonObject.optString(key);
            return productId;
        } catch (Exception e) {
            // 信息缺失或不是合法JSON
        }
        return null;
    }

    /**
     * eid是否变化了
     *
     * @return true if changed.
     */
    public static boolean isEidChanged() {
        // Returns true when the id from AppConfigs differs from the one in the migrate service;
        // String.equals compares case-sensitively.
        String eid1 = AppConfigs.getEid();
        String eid2 = getYyEid2();
        return !eid1.equals(eid2);
    }

    /**
     * Later calls return the cached rootState without touching the file system.
     */
    public static boolean isRooted() {
        if (rootState == 1) {
            return true;
        }
        if (rootState == 0) {
            return false;
        }
        // Looks for a file named su in five system directories and stops at the first hit. A
        // Throwable during the scan is logged and counts as not found, and that result is cached
        // too.
        String[] locations = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/",
                "/sbin/", "/vendor/bin/"};
        boolean isFound = false;
        try {
            for (String location : locations) {
                if (new File(location + "su").exists()) {
                    isFound = true;
                    break;
                }
            }
        } catch (Throwable e) {
            Logger7.logException(e);
        }
        if (isFound) {
            rootState = 1;
            return true;
        }
        rootState = 0;
        return false;
    }

    /**
     * @return userdefault yid
     */
    public static String getYyeidUserDefault() {
        IBundleMigrateService provide = ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
        return provide.getYyeidUserDefult();
    }

    public static String getRsaPublicKey() {
        IBundleMigrateService provide = ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
        return provide.getRsaPublicKeyByCP();
    }

    /**
     * @return string of multicp info.
     */
    public static String getMultiCpSaasInfo() {
        String multiCPSaasInfo = null;
        try {
            IBundleMigrateService provide = ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
            multiCPSaasInfo = provide.getMultiCPSaasInfo();
        } catch (Exception e) {
            // 获取失败时返回null
        }
        return multiCPSaasInfo;
    }

    public static String getSignSalt() {
        IBundleMigrateService provide = ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
        return provide.getSignSaltByCP();
    }

    /**
     * Each of seven Build fields adds 1 when it matches any listed emulator value, and a GL vendor
     * mentioning Bluestacks or Translator adds 10. The result is true when the score exceeds 3.
     * For example, product "sdk_x", brand "generic" and hardware "goldfish" score 3, which is
     * false; one more match makes 4, which is true. A matching GL vendor alone scores 10.
     */
    public static boolean isEmulator() {
        if (emulatorScore < 0) {
            int type = 0;
            String product = Build.PRODUCT;
            if (product.contains("sdk") || product.contains("Andy")
                    || product.contains("ttVM_Hdragon") || product.contains("google_sdk")
                    || product.contains("Droid4X") || product.contains("nox")
                    || product.contains("sdk_x86") || product.contains("sdk_google")
                    || product.contains("vbox86p")) {
                type++;
            }
            String manufacturer = Build.MANUFACTURER;
            if ("unknown".equals(manufacturer) || "Genymotion".equals(manufacturer)
                    || manufacturer.contains("Andy")
                    || manufacturer.contains("MIT")
                    || manufacturer.contains("nox")
                    || manufacturer.contains("TiantianVM")) {
                type++;
            }
            String brand = Build.BRAND;
            if ("generic".equals(brand) || "generic_x86".equals(brand)
                    || "TTVM".equals(brand)
                    || brand.contains("Andy")) {
                type++;
            }
            String device = Build.DEVICE;
            if (device.contains("generic") || device.contains("generic_x86") || device.contains(
                    "Andy") || device.contains("ttVM_Hdragon") || device.contains("Droid4X")
                    || device.contains("nox")
                    || device.contains("generic_x86_64")
                    || device.contains("vbox86p")) {
                type++;
            }
            String model = Build.MODEL;
            if ("sdk".equals(model)
                    || "google_sdk".equals(model)
                    || model.contains("Droid4X") || model.contains("TiantianVM") || model.contains(
                    "Andy") || "Android SDK built for x86_64".equals(model)
                    || "Android SDK built for x86".equals(model)) {
                type++;
            }
            String hardware = Build.HARDWARE;
            if ("goldfish".equals(hardware)
                    || "vbox86".equals(hardware)
                    || hardware.contains("nox")
                    || hardware.contains("ttVM_x86")) {
                type++;
            }
            String fingerprint = Build.FINGERPRINT;
            if (fingerprint.contains("generic/sdk/generic")
                    || fingerprint.contains("generic_x86/sdk_x86/generic_x86")
                    || fingerprint.contains("Andy") || fingerprint.contains("ttVM_Hdragon")
                    || fingerprint.contains("generic_x86_64")
                    || fingerprint.contains("generic/google_sdk/generic")
                    || fingerprint.contains("vbox86p")
                    || fingerprint.contains("generic/vbox86p/vbox86p")) {
                type++;
            }

            try {
                // A null vendor string adds nothing; exceptions are logged and the score keeps
                // what it has.
                String vendor = GLES20.glGetString(GLES20.GL_VENDOR);
                if (vendor != null && (vendor.contains("Bluestacks") || vendor.contains(
                        "Translator"))) {
                    type += 10;
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }
            // A score of 0 is cached as well, so the Build fields and GL vendor are read once per
            // process.
            emulatorScore = type;
        }

        return emulatorScore > 3;
    }

    /**
     * 版本信息
     */
    public static String getVersionInfo() {
        // Both lookups share one try block, so a failure in the pay service also skips the map
        // version, and the returned JSON may lack either key.
        JSONObject object = new JSONObject();
        try {
            IPayService aliPayService = ServiceLookup.getDefaultImpl(IPayService.class);
            object.put("alipay", aliPayService.getAliPayVersion());
            IMapService mapService = ServiceLookup.getDefaultImpl(IMapService.class);
            object.put("cynetia", mapService.getSDKVersion());
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return object.toString();
    }

    /**
     * Returns false on every call.
     */
    public static boolean isDisabledByConfig() {
        return false;
    }

    /**
     * Returns false on every call.
     */
    public static boolean isUnsupported() {
        return false;
    }


    /**
     * 上报前台环境信息
     *
     * @return 是否模拟器环境
     */
    public static boolean reportForegroundEnvironment(Context ctx) {
        // The whole probe and report run only while emulatorFlag is null.
        if (null == emulatorFlag) {
            try {
                Intent intent = new Intent();
                // Checks whether any installed activity can handle a dial intent; the answer is
                // reported as canResolveIntent.
                intent.setData(Uri.parse("tel:123456"));
                intent.setAction(Intent.ACTION_DIAL);
                boolean supportPhoneCall = intent.resolveActivity(
                        ctx.getPackageManager())
                        != null;
                IPermissionService permissionService = ServiceLookup.getDefaultImpl(
                        IPermissionService.class);
                // The emulator check runs only after privacy agreement. Before that, the flag
                // stays null, the report carries "null" for isEmulator, and the probe and report
                // repeat on the next call.
                if (permissionService.isPrivacyAgreed()) {
                    emulatorFlag = EnvironmentUtils.isEmulator();
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("actionCode", "111601002");
                    jsonObject.put("canResolveIntent", "" + supportPhoneCall);
                    jsonObject.put("isEmulator", "" + emulatorFlag);
                } catch (Exception e) {
                    Logger7.logException(e);
                }

                AlcLogger.reportLogString("native", "enterForeground",
                        jsonObject.toString());
            } catch (Exception e) {
                // Any failure in the lookups or the report sets the flag to false, which also
                // stops later retries, even if isEmulator had already set it.
                emulatorFlag = false;
            }
        }
        // 未同意隐私协议时emulatorFlag仍为null
        return Boolean.TRUE.equals(emulatorFlag);
    }

    public static boolean isServiceRunning(Context context, int serviceUid) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 200 running services and returns true as soon as one has the given uid.
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(200);
        // An empty list returns false before the loop.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            if (info.uid == serviceUid) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * No try/catch here, so lookup or service exceptions reach the caller.
     */
    public static boolean isMultiCP2() {
        IBundleMigrateService provider = ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
        return provider.isMultiCP();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        EnvironmentUtils.enabled = enabled;
    }

}
