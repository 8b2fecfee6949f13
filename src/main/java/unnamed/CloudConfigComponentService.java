/*
 * Receives cloud-config pushes by key, sends each one to AJX through the activity lifecycle
 * listener, and saves it under a per-key entry in the APP_Cloud_Config preferences. getStrConfig
 * and isOpen read those entries back. A few keys do more: "native" and "nativeDepend" notify the
 * registered native listeners, and "_error_" rewrites the stored encrypt settings. "accessibility"
 * and "whiteDiuList" maintain an accessibility flag kept both in memory and in the general
 * SharedPreferences. onMainViewCreate seeds that flag from storage.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.cloud.api.ICloudSysListener;
import com.valdevia.android.deviceid.api.IDeviceIdService;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@RouterService(interfaces = {ICloudConfigService.class, AppLifecycleCallback.class}, singleton = true, priority = 1600)
public class CloudConfigComponentService extends BaseService implements ICloudConfigService {

    // A copy-on-write list lets notifyCloudSysListeners iterate while listeners are added or
    // removed at the same time.
    public final List<ICloudSysListener> nativeSysListeners = new CopyOnWriteArrayList<>();

    // One-shot guards for the navi degradation, tachometer and sctx keys: once a guard is set,
    // later pushes of that key are ignored for the life of this singleton, so only the first value
    // in the process is stored.
    public boolean naviConfigApplied = false;
    public boolean tachometerConfigApplied;
    public boolean sctxConfigApplied = false;
    // 辅助功能播报开关
    public boolean accessibilityEnabled = false;

    public CloudConfigComponentService(AppContext env) {
        super(env);
    }

    @Override
    public void addNativeCloudSysListener(ICloudSysListener listener) {
        // Null listeners are dropped and a listener already present is not added twice, so each
        // one is called at most once per notification.
        if (listener != null && !nativeSysListeners.contains(listener)) {
            nativeSysListeners.add(listener);
        }
    }

    @Override
    public String getStrConfig(String key, String def) {
        return ServiceLookup.getDefaultImpl(ILocalStorageService.class)
                .get(SharePreferenceName.APP_Cloud_Config.toString())
                .getString(key, def);
    }

    @Override
    public boolean isOpen(String key, boolean def) {
        // This key never reads storage; it returns the in-memory flag, which is set by
        // onMainViewCreate or by a later accessibility or whiteDiuList push.
        if ("isAccessibilityEnable".equals(key)) {
            return accessibilityEnabled;
        }
        return ServiceLookup.getDefaultImpl(ILocalStorageService.class)
                .get(SharePreferenceName.APP_Cloud_Config.toString())
                .getBoolean(key, def);
    }

    public void notifyCloudSysListeners() {
        for (ICloudSysListener listener : nativeSysListeners) {
            if (listener != null) {
                listener.onCloudSys();
            }
        }
    }

    @Override
    public void onMainViewCreate(AudioHost helper) {
        super.onMainViewCreate(helper);
        // Seeds the in-memory flag from the saved "ajx_accessibility" value, so isOpen and the
        // "accessibility" case start from the last stored state.
        accessibilityEnabled = ServiceLookup.getDefaultImpl(ILocalStorageService.class)
                .get(SharePreferenceName.SharedPreferences.toString())
                .getBoolean("ajx_accessibility", false);
    }

    @Override
    public void removeNativeCloudSysListener(ICloudSysListener listener) {
        nativeSysListeners.remove(listener);
    }

    @Override
    public void syncAjxCloudConfig(String cloudKey, String custom) {
        // A push with a null or empty key or value, or a value of exactly "{}", is ignored:
        // nothing is broadcast and nothing is stored.
        if (!TextUtils.isEmpty(cloudKey) && !TextUtils.isEmpty(custom)) {
            if (!"{}".equals(custom)) {
                Bundle bundle = new Bundle();
                bundle.putString("key", cloudKey);
                bundle.putString("value", custom);
                //支持AJX获取云控配置
                ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class)
                        .onPageOpened(null, "syncCloudConfig", bundle);
                // Keys not listed below still reach AJX through the broadcast above, but they fall
                // to the default branch and are not stored.
                ILocalStorage cloudConfig = ServiceLookup.getDefaultImpl(ILocalStorageService.class)
                        .get(SharePreferenceName.APP_Cloud_Config.toString());
                switch (cloudKey) {
                    case "alcConfig":
                        cloudConfig.putString("ajx_cloud_alcConfig", custom);
                        break;
                    case "safeContainerConfigV2":
                        cloudConfig.putString("safe_container_configV2", custom);
                        break;
                    case "screenSave":
                        // These switches are saved as true only for the exact string "1"; any
                        // other value, such as "true" or "0", saves false.
                        cloudConfig.putBoolean("ajx_cloud_screenshot", "1".equals(custom));
                        break;
                    case "hijackSave":
                        cloudConfig.putBoolean("ajx_cloud_appSwitch", "1".equals(custom));
                        break;
                    case "pulseTachometerConfig":
                        if (tachometerConfigApplied) {
                            break;
                        }
                        tachometerConfigApplied = true;
                        cloudConfig.putString("ajx_cloud_Tachometer_Config", custom);
                        break;
                    case "escapeDomainCodeConfig":
                        cloudConfig.putString("ajx_cloud_escape_domain_code_config", custom);
                        break;
                    case "interfacePreRequest":
                        cloudConfig.putString("ajx_cloud_interface_pre_request", custom);
                        break;
                    case "naviDegradationConfig":
                        if (naviConfigApplied) {
                            break;
                        }
                        naviConfigApplied = true;
                        cloudConfig.putString("ajx_cloud_naviBackConfig", custom);
                        break;
                    case "sctxConfig":
                        if (sctxConfigApplied) {
                            break;
                        }
                        sctxConfigApplied = true;
                        // Only the "sctxOptimizationSw_android_v4" field is kept, and it defaults
                        // to false when absent. If the JSON is malformed, the error is logged and
                        // nothing is stored, but the guard stays set, so a later valid push is
                        // still ignored.
                        try {
                            cloudConfig.putBoolean("ajx_cloud_initSctx",
                                    new JSONObject(custom).optBoolean("sctxOptimizationSw_android_v4", false));
                        } catch (JSONException exception) { // 启动时解析，禁止抛出异常
                            ImLog.logException(exception);
                        }
                        break;
                    case "_error_":
                        try {
                            JSONObject jsonObject = new JSONObject(custom);
                            // optInt gives 0 when "encrypt_error" is missing or not a number, and
                            // 0 is out of range. Only codes 1001 to 1201 reset the stored encrypt
                            // block: 1100 passes, while 1000 and 1202 do not.
                            int longbow = jsonObject.optInt("encrypt_error");
                            if (longbow > 1000 && longbow < 1202) {
                                String cloudConfigStr = getStrConfig("ajx_cloud_nativeCloud", "");
                                // The edits are written back to the stored config; an empty
                                // stored string throws and is logged.
                                JSONObject json = new JSONObject(cloudConfigStr);
                                JSONObject encryptJson = json.optJSONObject("encrypt");
                                // Only an existing "encrypt" object is changed: valid and level
                                // are set to 0 and the whole native config is saved again. Without
                                // that object nothing is written.
                                if (encryptJson != null) {
                                    encryptJson.put("valid", 0);
                                    encryptJson.put("level", 0);
                                    cloudConfig.putString("ajx_cloud_nativeCloud", json.toString());
                                }
                            }
                        } catch (JSONException exception) {
                            ImLog.logException(exception);
                        }
                        break;
                    case "disableHardwareAccelerated":
                        cloudConfig.putString("ajx_cloud_HardwareAccelerated", custom);
                        break;
                    case "native":
                        // The value is stored before the listeners are notified, so a listener
                        // that reads ajx_cloud_nativeCloud already sees the new value.
                        cloudConfig.putString("ajx_cloud_nativeCloud", custom);
                        //进行回调
                        notifyCloudSysListeners();
                        break;
                    case "accessibility":
                        final boolean accessibility = "1".equals(custom);
                        // This push can only turn the switch on. A flag that is already on stays
                        // on when "0" arrives, and a whitelisted device forces it on. For example,
                        // enabled=false, custom "0" and whitelist true gives true.
                        boolean openSwitch = accessibilityEnabled || accessibility;
                        //白名单用户始终打开
                        ILocalStorage configStorage = ServiceLookup.getDefaultImpl(ILocalStorageService.class)
                                .get(SharePreferenceName.SharedPreferences.toString());
                        boolean whiteList = configStorage.getBoolean("ajx_accessibility_whiteList", false);
                        if (whiteList) {
                            openSwitch = true;
                        }
                        accessibilityEnabled = openSwitch;
                        // Saving to the general preferences keeps the value seeded by
                        // onMainViewCreate in step with the in-memory flag.
                        configStorage.putBoolean("ajx_accessibility", openSwitch);
                        break;
                    case "modeSetting":
                        cloudConfig.putString("ajx_cloud_modeSetting", custom);
                        break;
                    case "mywalltebtn_show":
                        cloudConfig.putString("ajx_cloud_mywallteBtnShow", custom);
                        break;
                    case "rmodeSwitch":
                        cloudConfig.putString("ajx_cloud_rmodeSwitch", custom);
                        break;
                    case "nativeDepend":
                        cloudConfig.putString("ajx_cloud_nativeDepend", custom);
                        // Same order as "native": store first, then notify, so listeners read the
                        // new dependency config.
                        notifyCloudSysListeners();
                        break;
                    case "nativeRequestTrace":
                        // 原生组件链路追踪
                        cloudConfig.putString("ajx_cloud_nativeRequestTrace", custom);
                        break;
                    case "replaceWebviewUrlList":
                        cloudConfig.putString("ajx_cloud_replaceWebviewUrlList", custom);
                        break;
                    case "hearingCheck":
                        cloudConfig.putString("ajx_cloud_hearingCheck", custom);
                        break;
                    case "whiteDiuList":
                        //处理  DIU白名单判断字段
                        try {
                            // Both the flag and the whitelist are cleared first. They are set back
                            // to true either for every device when accessibilityAll is 1, or when
                            // the diu or adiu matches an entry in the accessibility array; the
                            // first match ends the loop. With neither, the device ends with
                            // accessibility off.
                            JSONObject jsonObject = new JSONObject(custom);
                            JSONArray accessibilityArry = jsonObject.optJSONArray("accessibility");
                            ILocalStorage configStorageTemp = ServiceLookup.getDefaultImpl(ILocalStorageService.class)
                                    .get(SharePreferenceName.SharedPreferences.toString());
                            //开关关闭，申明白名单关闭
                            configStorageTemp.putBoolean("ajx_accessibility", false);
                            configStorageTemp.putBoolean("ajx_accessibility_whiteList", false);
                            accessibilityEnabled = false;
                            if (jsonObject.optInt("accessibilityAll", 0) == 1) {
                                //全量appdiu
                                configStorageTemp.putBoolean("ajx_accessibility_whiteList", true);
                                configStorageTemp.putBoolean("ajx_accessibility", true);
                                accessibilityEnabled = true;
                            } else if (accessibilityArry != null) {
                                //部分appdiu
                                String diu = ServiceLookup.getDefaultImpl(IDeviceIdService.class).getDiu();
                                String adiu = ServiceLookup.getDefaultImpl(IDeviceIdService.class).getAdiu();
                                for (int i = 0; i < accessibilityArry.length(); i++) {
                                    // Each entry is cast to String; a non-string entry throws, and
                                    // the broad catch below logs it, leaving the cleared values in
                                    // place.
                                    String appdiu = (String) accessibilityArry.opt(i);
                                    if (!TextUtils.isEmpty(diu) && diu.equals(appdiu)) {
                                        configStorageTemp.putBoolean("ajx_accessibility", true);
                                        configStorageTemp.putBoolean("ajx_accessibility_whiteList", true);
                                        accessibilityEnabled = true;
                                        break;
                                    } else if (!TextUtils.isEmpty(adiu) && adiu.equals(appdiu)) {
                                        configStorageTemp.putBoolean("ajx_accessibility", true);
                                        configStorageTemp.putBoolean("ajx_accessibility_whiteList", true);
                                        accessibilityEnabled = true;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ImLog.logException(e);
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }
}
