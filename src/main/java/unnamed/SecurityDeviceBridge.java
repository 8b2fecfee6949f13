/*
 * Reaches a device-security SDK only through reflection, so the app runs whether or not that SDK
 * is on the classpath. Class and method lookups are cached in static fields, and initSdk triggers
 * them once. callLx, callLp, getFaceGuardVersion and getDeviceToken then use the cached instance,
 * doing nothing or returning a default when a lookup failed, and pass failures to
 * SgomInfoManager.sReportCrash when one is set.
 */
package unnamed;

import android.content.Context;

import com.alipay.zoloz.toyger.SgomInfoManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SecurityDeviceBridge {

    public static Class<?> deviceClass;
    public static Class<?> listenerClass;
    public static Object bridgeInstance;
    public static Method versionMethod;
    public static Method lpMethod;
    public static boolean initAttempted;
    public static Method lxMethod;
    public static int CODE_A=-1773006078;
    public static int CODE_B=1981886512;
    /**
     * Left at "0" until a class pair loads; getFaceGuardVersion may later overwrite it with the
     * SDK's version string.
     */
    public static String sdkFlavor = "0";

    /**
     * Tries the face SDK first and then the net SDK. sdkFlavor ends up as "0", "1" or "2"
     * depending on which classes were found. If neither is found, the failure is reported when a
     * reporter is registered.
     */
    public static void initSecurityClasses() {
        SgomInfoManager.IReport reporter = SgomInfoManager.sReportCrash;
        sdkFlavor = "0";
        Class deviceCls = null, listenerCls = null;
        try {
            deviceCls = Class.forName("face.security.device.api.FaceSecDevice");
            listenerCls = Class.forName("face.security.device.api.FaceSecInitListener");
            sdkFlavor = "1";
        } catch (ClassNotFoundException e) {
            try {
                // Also reached when the face device class loaded but its listener did not; if the
                // net classes are missing too, deviceCls keeps the face class while listenerCls
                // stays null and sdkFlavor stays "0", so initSdk later returns early.
                deviceCls = Class.forName("net.security.device.api.SecurityDevice");
                listenerCls = Class.forName("net.security.device.api.SecurityInitListener");
                sdkFlavor = "2";
            } catch (ClassNotFoundException exx) {
                if (reporter != null) reporter.onReport("securityDevcie", "initError", exx);
            }
        }
        //sdkFlavor值:  0 - 未加载到SDK,1 - face.security.device SDK,2 - net.security.device SDK
        deviceClass = deviceCls;
        listenerClass = listenerCls;

        // With no device class, the instance and method fields keep their earlier values, which
        // are null on the first run.
        if (deviceClass == null) {
            return;
        }
        try {
            // getInstance is static, hence the null receiver; the lookups run in order, so a
            // failure part-way leaves the fields before it set and those after it unchanged.
            bridgeInstance = deviceClass.getMethod("getInstance").invoke(null);
            lxMethod = deviceClass.getMethod("lx");
            lpMethod = deviceClass.getMethod("lp", int.class, String.class);
            versionMethod = deviceClass.getMethod("getVersion");
        } catch (Throwable th) {
            reporter.onReport("securityDevcie", "initError", th);
        }
    }

    /**
     * Invokes the parameterless lx on the SDK instance only when both were found, reporting rather
     * than throwing if the call fails.
     */
    public static void callLx() {
        SgomInfoManager.IReport reporter = SgomInfoManager.sReportCrash;
        if (bridgeInstance != null && lxMethod != null) {
            try {
                lxMethod.invoke(bridgeInstance);
            } catch (Throwable th) {
                if(reporter!=null) reporter.onReport("securityDevcie", "lxError", th);
            }
        }
    }

    /**
     * Passes num and lpValue through to the SDK's lp(int, String), with the same guard and failure
     * reporting as callLx.
     */
    public static void callLp(int num, String lpValue) {
        SgomInfoManager.IReport reporter = SgomInfoManager.sReportCrash;
        if (bridgeInstance != null && lpMethod != null) {
            try {
                lpMethod.invoke(bridgeInstance, num, lpValue);
            } catch (Throwable th) {
                if (reporter != null) reporter.onReport("securityDevcie", "lpError", th);
            }
        }
    }

    /**
     * A String from getVersion is stored in sdkFlavor and returned; on a non-String result, a
     * failure or no method, sdkFlavor is returned as it stands, which may be a version read by an
     * earlier call rather than "0", "1" or "2".
     */
    public static String getFaceGuardVersion() {
        Object result = null;
        try {
            if (versionMethod != null) {
                result = versionMethod.invoke(bridgeInstance);
            }
        } catch (Throwable th) {
            SgomInfoManager.IReport reporter = SgomInfoManager.sReportCrash;
            if (reporter != null) {
                reporter.onReport("securityDevcie", "getFaceGuardVersionError", th);
            }
        }

        if (result instanceof String) {
            sdkFlavor = String.valueOf(result);
        }
        return sdkFlavor;
    }

    public static String getDeviceToken(String extra){
        SgomInfoManager.IReport reporter = SgomInfoManager.sReportCrash;
        String tokenStr = "";
        if (deviceClass == null || bridgeInstance == null) {
            return tokenStr;
        }
        try {
            // Looked up on each call rather than cached; a missing method lands in the catch and
            // yields "".
            Method funMethod = deviceClass.getMethod("getDeviceToken", String.class);
            Object tokenInfo = null;
            if(extra==null) {
                tokenInfo = funMethod.invoke(bridgeInstance, "");
            }else{
                tokenInfo = funMethod.invoke(bridgeInstance, extra);
            }
            if (tokenInfo != null) {
                // The result's public code and token fields are read reflectively; a missing field
                // or a null code goes to the catch.
                Class cls=tokenInfo.getClass();
                Field codeField = cls.getField("code");
                int code = ((Integer) codeField.get(tokenInfo)).intValue();
                Field tokenField = cls.getField("token");
                Object tokenValue = tokenField.get(tokenInfo);
                String device = tokenValue == null ? "" : String.valueOf(tokenValue);

                // When neither condition holds, device is already empty, so the result is the
                // token text in every case, or "" when the token field is null.
                if (10000 == code || !device.isEmpty()) {
                    tokenStr = device;
                }
                if(reporter!=null) reporter.onReport("securityDevcie", "",null,"code",String.valueOf(code),"deviceToken",device);
            } else {
                if(reporter!=null) reporter.onReport("securityDevcie", "", null,"getDeviceTokenError", "Security token is null.");
            }
        } catch (Throwable th) {
            if (reporter != null) {
                reporter.onReport("securityDevcie", "getDeviceTokenError", th);
            }
        }
        return tokenStr;
    }

    public static void initSdk(Context context,boolean usePropsV6){
        SgomInfoManager.IReport reporter = SgomInfoManager.sReportCrash;
        // Class lookup runs only on the first call, even if it found nothing; later calls reuse
        // the cached statics.
        if(!initAttempted){
            initSecurityClasses();
            initAttempted = true;
        }
        if(deviceClass==null||listenerClass==null||context==null||bridgeInstance==null){
            return;
        }
        try{
            // The options-taking initializer is tried first; any Throwable from the lookup or the
            // call falls back to the shorter init signature. Both receive a null listener, and the
            // map is null unless usePropsV6 adds "IPv6"="1".
            Method initMethod = deviceClass.getMethod("initWithOptions", Context.class, String.class, Map.class, listenerClass);
            Map<String, String> configProps = null;
            if(usePropsV6){
                configProps = new HashMap<>();
                configProps.put("IPv6","1");
            }
            initMethod.invoke(bridgeInstance,context, "YOUR_APP_KEY",configProps, null);
        }catch (Throwable th){
            try {
                Method initMethod = deviceClass.getMethod("init", Context.class, String.class, listenerClass);
                initMethod.invoke(bridgeInstance,context, "YOUR_APP_KEY", null);
            } catch (Throwable th2) {
                if (reporter != null) {
                    reporter.onReport("securityDevcie", "initError", th2);
                }
            }
        }
    }
}
