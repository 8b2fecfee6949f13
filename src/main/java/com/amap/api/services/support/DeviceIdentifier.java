/*
 * Gathers several device identifiers behind one shared instance, each computed on first request
 * and kept in a field. The identifiers are a UTDevice id that is fetched only after privacy
 * consent and a channel id ("bid") taken from vendor system properties or config files. Two adiu
 * values come from AdiuService, and a random id is persisted in shared preferences with an MD5
 * suffix. The Android id and an OAID complete the set. Caching is plain field assignment without
 * locking, so concurrent first calls may each compute a value. getDiu and getDiu2 always return an
 * empty string.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.amap.bundle.adiu.AdiuService;
import com.amap.bundle.blutils.PrivacyHelper;
import com.autonavi.common.utils.DebugConstant;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.UUID;

import unnamed.Md5Utils;
import unnamed.StreamUtils2;

public final class DeviceIdentifier {
    /**
     * Holder idiom: INSTANCE is built when Holder is first loaded.
     */
    public static final class Holder {
        public static final DeviceIdentifier INSTANCE = new DeviceIdentifier();
    }

    /**
     * Starts empty, and getBid treats both empty and null as not yet read.
     */
    public String bid = "";
    public String dai;
    public String diu3Cache;
    public String adiu;
    public String adiuExtras;
    public String tid;

    public final String getTid(Context context) {
        // An empty or null tid means not yet fetched; without privacy consent it stays null and is
        // returned as is, so each call tries again.
        if (TextUtils.isEmpty(tid)) {
            try {
                if (PrivacyHelper.isPrivacyAgreed()) {
                    tid = UTDevice.getUtdid(context);
                } else if (DebugConstant.DEBUG) {
                    Log.getStackTraceString(new IllegalAccessException("getTid without show privacy."));
                }
            } catch (Exception e) {
                // A failing lookup returns a fixed fallback string without storing it, so the next
                // call retries.
                return "ffffffffffffffffffffffff";
            }
        }
        return tid;
    }

    public final String getBid(Context context) {
        // Only a non-empty result is reused; an empty bid makes each call redo the manufacturer
        // checks and file reads.
        if (!TextUtils.isEmpty(bid))
            return bid;

        String handledBid = "";

        // Each manufacturer branch fills bid; a branch that leaves it null or empty falls through
        // to the shared system config file at the end. The first three manufacturers all read the
        // same channel file.
        if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
            bid = readBidFromFile("data/etc/appchannel/amapconfig.ini");
        } else if ("realme".equalsIgnoreCase(Build.MANUFACTURER)) {
            bid = readBidFromFile("data/etc/appchannel/amapconfig.ini");
        } else if ("OnePlus".equalsIgnoreCase(Build.MANUFACTURER)) {
            bid = readBidFromFile("data/etc/appchannel/amapconfig.ini");
        } else if ("XIAOMI".equalsIgnoreCase(Build.MANUFACTURER)) {
            String packageName = context.getPackageName();
            try {
                // The channel file path is asked of a vendor system class by reflection; a missing
                // class or method yields null, which sets bid to null before the fallback.
                Class miuiInitClass = Class.forName("miui.os.MiuiInit");
                handledBid = (String) miuiInitClass.getMethod("getMiuiChannelPath", String.class).invoke(null, packageName);
            } catch (Exception e) {
                handledBid = null;
            }
            if (TextUtils.isEmpty(handledBid)) {
                bid = null;
            } else {
                handledBid = readBidFromFile(handledBid);
                bid = handledBid;
            }
        } else if ("HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            // get honor bid
            try {
                ClassLoader loader = context.getClassLoader();
                Class systemPropertiesClass = loader.loadClass("android.os.SystemProperties");
                String key = "ro.autonavi.bid";
                String defaultStr = "";
                Method method = systemPropertiesClass.getMethod("get", String.class, String.class);
                // SystemProperties is a hidden platform class, so get(key, default) is reached by
                // reflection. Other reflection failures keep handledBid at its empty start value,
                // but an IllegalArgumentException is rethrown to the caller.
                handledBid = (String) method.invoke(systemPropertiesClass, key, defaultStr);
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Exception e2) {
            }
            bid = handledBid;
        } else {
            // Other devices take the property branch below when the manufacturer name matches the
            // last vendor or either of two vendor OS version properties is non-empty. For example,
            // a non-empty ro.build.version.emui qualifies a device under any manufacturer name.
            boolean isHwIdValid = false;
            // check is Huawei
            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)){
                isHwIdValid = true;
            } else {
                String hwVersion = "";
                try {
                    ClassLoader loader = context.getClassLoader();
                    Class systemPropertiesClass = loader.loadClass("android.os.SystemProperties");
                    Method method = systemPropertiesClass.getMethod("get", String.class);
                    hwVersion = (String) method.invoke(systemPropertiesClass, "ro.build.version.emui");
                } catch (IllegalArgumentException e) {
                    e.toString();
                } catch (Exception e2) {
                }

                String hwSC = "";
                try {
                    ClassLoader loader = context.getClassLoader();
                    Class systemPropertiesClass = loader.loadClass("android.os.SystemProperties");
                    String key = "hw_sc.build.platform.version";
                    Method method = systemPropertiesClass.getMethod("get", String.class);
                    hwSC = (String) method.invoke(systemPropertiesClass, key);
                } catch (IllegalArgumentException e) {
                    e.toString();
                } catch (Exception e2) {
                }

                if (!TextUtils.isEmpty(hwVersion) || !TextUtils.isEmpty(hwSC)) {
                    isHwIdValid = true;
                }
            }
            // Devices that match none of these checks leave bid empty and go straight to the
            // fallback file.
            if (isHwIdValid) {
                String handledBid2 = "";
                try {
                    ClassLoader loader = context.getClassLoader();
                    Class systemPropertiesClass = loader.loadClass("android.os.SystemProperties");
                    String key = "ro.autonavi.bid";
                    String defaultStr = "";
                    Method method = systemPropertiesClass.getMethod("get", String.class, String.class);
                    handledBid2 = (String) method.invoke(systemPropertiesClass, key, defaultStr);
                } catch (IllegalArgumentException e) {
                    throw e;
                } catch (Exception e2) {
                }
                bid = handledBid2;
            }
        }
        // Last fallback for every branch; its result, possibly null, is returned and kept.
        if (TextUtils.isEmpty(bid)) {
            bid = readBidFromFile("system/etc/amapconfig.ini");
        }

        return bid;
    }

    public final String getAdiuExtras() {
        if (TextUtils.isEmpty(adiuExtras)) {
            // pendingAdiu is read straight from the service's field; an empty value is not kept,
            // so later calls read it again.
            adiuExtras = AdiuService.getInstance().pendingAdiu;
        }

        return adiuExtras;
    }

    public final String getAdiu() {
        if (TextUtils.isEmpty(adiu)) {
            adiu = AdiuService.getInstance().getAdiu();
        }
        return adiu;
    }

    public final String getDiu(Context context) {
        return "";
    }

    public final String getDiu2(Context context) {
        return "";
    }

    public final String getDiu3() {
        // A non-null cached value is returned even when empty, unlike the getters that test
        // emptiness.
        String diu3Cache = this.diu3Cache;
        if (diu3Cache != null) {
            return diu3Cache;
        }
        SharedPreferences sharedPreferences = SharedPrefsHelper.getSharedPreferences("SharedPreferences");
        String saveDiu3 = "";

        // A fresh dashless UUID of 32 hex characters is only the default for getString, so a
        // stored "isn" value wins and the random one is used on first run.
        if (sharedPreferences != null){
            try {
                saveDiu3 = UUID.randomUUID().toString();
                saveDiu3 = saveDiu3.replace("-", "");
            } catch (Exception e) {
                saveDiu3 = "";
            }
            saveDiu3 = sharedPreferences.getString("isn", saveDiu3);
        } else {
            try {
                saveDiu3 = UUID.randomUUID().toString();
                saveDiu3 = saveDiu3.replace("-", "");
            } catch (Exception e) {
                saveDiu3 = "";
            }
        }

        // A stored null is mapped to empty so the digest and concat steps always get a string.
        if (saveDiu3 == null) {
            saveDiu3 = "";
        }

        // The cached id is the raw value, a dash, then its digest: raw "abc" gives "abc-" plus the
        // digest of "abc", or just "abc-" when md5StringOrDefault returns null.
        String digest = Md5Utils.md5StringOrDefault(saveDiu3, null, true);
        this.diu3Cache = ConcatUtil.concat(saveDiu3, "-", digest != null ? digest : "");
        // The raw value is written back each time the cache is built, so the first random id
        // survives process restarts; apply() writes asynchronously.
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("isn", saveDiu3);
            editor.apply();
        }
        return this.diu3Cache;
    }

    public final String getDai(Context context) {
        // Only null triggers a lookup, so an empty Android id is kept as is.
        if (dai == null) {
            dai = DeviceIdUtil.getAndroidId(context);
        }
        return dai;
    }

    // get oaid
    public final String getOaid() {
        // refresh() runs on every request; this getter keeps no copy and returns whatever oaid the
        // provider holds afterwards.
        OaidProvider instance = OaidProvider.getInstance();
        instance.refresh();
        return instance.oaid;
    }



    public static String readBidFromFile(String targetFilePath) {
        // Only the first line is examined. The method returns null for an empty path, a missing or
        // empty file, a read error, or a first line without the "bid=" prefix. Example: a first
        // line "bid=1234" returns "1234".
        if (TextUtils.isEmpty(targetFilePath))
            return null;

        File file = new File(targetFilePath);
        if (!file.exists())
            return null;

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));

            String content = reader.readLine();
            if (content == null)
                return null;

            if (content.startsWith("bid=")) {
                return content.substring(4);
            }

        } catch (Exception e) {
            e.toString();
        } finally {
            StreamUtils2.closeQuietly(reader);
        }
        return null;
    }
}
