/*
 * Decides whether the app language should be Traditional or Simplified Chinese and switches it as
 * the device moves. resolveLanguageType runs once on the starting language and turns a requested
 * Traditional into Simplified unless the build is the Hong Kong type, the system locale is
 * Traditional Chinese, cloud config allows it and the cached adcode has a supported prefix.
 * Passing the locale and cloud checks sets hantActive, which registerLocationListener needs, so it
 * must run after resolveLanguageType. Each raw location update then, at most once per interval,
 * caches the adcode and calls ModuleService.switchLanguage when the target language differs.
 * statusMessage records why the last resolve ended.
 */
package com.cynetia.solution.utils;

import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.amap.api.services.support.TaxiSlog;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.StringPairConcat;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.jni.startup.lite.ModuleService;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.utils.AdCodeCache;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.cloudconfig.CloudConfigManager;
import com.cynetia.solution.cloudconfig.bean.HantCloudConfig;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.ILocationService;
import com.cynetia.solution.service.interfaces.LanguageType;
import com.cynetia.solution.service.interfaces.attribute.CynetiaLocation;

import java.util.ArrayList;
import java.util.Locale;

/**
 * description：香港地区繁体检测
 */
public final class HantChecker {

    /**
     * Default of 30 seconds, replaced by the cloud value when a Hant config is present.
     */
    public long checkIntervalMs = 30_000;

    public boolean hantActive = false;

    public LanguageType currentLanguage;

    public long lastCheckTime = 0;
    public String statusMessage;

    /**
     * Only a cloud Hant config can set this false.
     */
    public boolean cloudHantEnabled = true; // 初始化为允许

    public final ArrayList<String> supportedAdcodes;

    public HantChecker() {
       // Without a config carrying Hant settings, the defaults hold: enabled, 30 second interval
       // and the default prefix list.
       HantCloudConfig config = (HantCloudConfig) CloudConfigManager.getInstance().getCloudConfig("SCTXDriverCommonConfig");
        if (config != null && config.hasHantConfig()) {
            this.cloudHantEnabled = config.isEnableHant();
            // The cloud list can be null; isAdcodeSupportHant checks for that.
            this.supportedAdcodes = config.getAdcodeList();
            this.checkIntervalMs = config.getCheckInterval();
        } else {
            this.supportedAdcodes = new HantAdcodeList();
        }
    }

    /**
     * INSTANCE is created when Holder is first used, and the JVM's class initialization makes that
     * happen once.
     */
    public static final class Holder {
        public static final HantChecker INSTANCE = new HantChecker();
    }

    public LanguageType resolveLanguageType(LanguageType initLanguageType) {
        if (initLanguageType != LanguageType.LANG_ZH_HANT) {
            statusMessage = "初始化语言非繁体, languageType:" + initLanguageType;
            return initLanguageType;
        }
        // Simplified is the answer for every early return below.
        currentLanguage = LanguageType.LANG_ZH_HANS;
        if (!AdapterEnv.isHongKongBuildType()) {
            statusMessage = "非港澳包";
            return currentLanguage;
        }

        Locale systemLocale;
        // From Android 7 the first entry of the locale list is the primary language; older
        // versions expose a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7 或更高版本
            LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
            systemLocale = localeList.get(0); // 第一个为系统主语言
        } else {
            // 低于 Android 7，使用旧的 Locale 获取方式
            Locale oldLocale = Resources.getSystem().getConfiguration().locale;
            systemLocale = oldLocale;
        }
        String languageCode = systemLocale.getLanguage();
        String scriptCode = systemLocale.getScript();
        boolean isChineseHant = false;
        // 中文且脚本为 Hant，或地区为台湾/香港/澳门时视为繁体
        if ("zh".equals(languageCode)) {
            if ("Hant".equals(scriptCode)) {
                isChineseHant = true;
            } else {
                String country = systemLocale.getCountry();
                isChineseHant = "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
            }
        }

        if (!isChineseHant) {
            statusMessage = "系统语言非繁体";
            return currentLanguage;
        }
        if (!cloudHantEnabled) {
            statusMessage = "云控不支持繁体";
            return currentLanguage;
        }
        // 打开hant开关
        hantActive = true;
        String adcode = AdCodeCache.getAdCode();
        if (isAdcodeSupportHant(AdCodeCache.getAdCode())) {
            statusMessage = StringPairConcat.concat("adcode 支持繁体 :", adcode);
            // initLanguageType is LANG_ZH_HANT on this path.
            currentLanguage = initLanguageType;
            return currentLanguage;
        } else {
            statusMessage = StringPairConcat.concat("adcode 不支持繁体:", adcode);
            return currentLanguage;
        }
    }

    /**
     * Matches on the first two characters only. Example: "810000" becomes "81", which the default
     * list holds, so true; "1", "" or null give false.
     */
    public boolean isAdcodeSupportHant(String adcode) {
        if (!TextUtils.isEmpty(adcode) && adcode.length() >= 2) {
            adcode = adcode.substring(0, 2);
            if (supportedAdcodes != null && supportedAdcodes.contains(adcode)) {
                BusinessLog.debug("HantChecker", "isAdcodeSupportHant", "", adcode + " support hant");
                return true;
            } else {
                BusinessLog.debug("HantChecker", "isAdcodeSupportHant", "", adcode + " not support hant");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Does nothing unless resolveLanguageType set hantActive.
     */
    public void registerLocationListener() {
        if (hantActive) {
            TaxiSlog.business(ALCLogLevel.LOG_INFO, "HantChecker", "init", "", "addOriginalLocationChangeListener");
            CynetiaServiceManager.getService(ILocationService.class).addOriginalLocationChangeListener(this::onLocationChanged);
        }
    }

    private void onLocationChanged(CynetiaLocation aMapLocation) {
        long now = System.currentTimeMillis();
        // lastCheckTime starts at 0, so the first update always runs. With a 30000 ms interval,
        // updates arriving within 30000 ms of the last check are dropped entirely.
        if (now - lastCheckTime > checkIntervalMs) {
            lastCheckTime = now;
            GeoPoint point = new GeoPoint(aMapLocation.getLongitude(), aMapLocation.getLatitude());
            int adcode = point.getAdCode();
            BusinessLog.info("HantChecker", "locationChange", "", "adcode:" + adcode);
            // An adcode of 0 leaves the cache and language alone, yet lastCheckTime is already
            // updated, so the next try waits a full interval.
            if (adcode != 0) {
                AdCodeCache.setAdCode(String.valueOf(adcode));
                LanguageType targetLanguage = isAdcodeSupportHant(String.valueOf(adcode)) ? LanguageType.LANG_ZH_HANT : LanguageType.LANG_ZH_HANS;
                // currentLanguage is updated before switching, so repeated updates for the same
                // adcode cause no further switch.
                if (targetLanguage != currentLanguage) {
                    BusinessLog.warn("HantChecker", "checkAndChangeLanguage", "", "nowLanguageType:" + currentLanguage + "|  changeLanguageType:" + targetLanguage);
                    currentLanguage = targetLanguage;
                    ModuleService.switchLanguage(targetLanguage.getValue());
                }
            }
        }
    }
}
