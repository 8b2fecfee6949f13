// Stand-in for the IM SDK's DPSSettingService (its native engine is not to be had here): keeps the engine settings it is given.
package com.alibaba.dingpaas.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DPSSettingService {
    private final Map<String, Object> settings = new HashMap<>();

    public DPSSettingService() {
    }

    public Object get(String key) {
        return settings.get(key);
    }

    public void setDataPath(String v) { settings.put("dataPath", v); }

    public void setAppID(String v) { settings.put("appId", v); }

    public void setAppName(String v) { settings.put("appName", v); }

    public void setAppVersion(String v) { settings.put("appVersion", v); }

    public void setMultiDomainSupport(boolean v) { settings.put("multiDomain", v); }

    public void setEnvType(DPSEnvType v) { settings.put("envType", v); }

    public void setDeviceId(String v) { settings.put("deviceId", v); }

    public void setDeviceName(String v) { settings.put("deviceName", v); }

    public void setDeviceType(String v) { settings.put("deviceType", v); }

    public void setOSName(String v) { settings.put("osName", v); }

    public void setOSVersion(String v) { settings.put("osVersion", v); }

    public void setDeviceLocale(String v) { settings.put("locale", v); }

    public void setTimeZone(String v) { settings.put("timeZone", v); }

    public void setAuthTokenCallback(DPSAuthTokenCallback v) { settings.put("authTokenCallback", v); }

    public void setLonglinkServerAddress(String v) { settings.put("longlinkServer", v); }

    public void setMediaHost(ArrayList<DPSMediaHost> v) { settings.put("mediaHost", v); }

    public void setFileUploadServerAddress(String v) { settings.put("fileUploadServer", v); }

    public void setLongLinkConnectionType(int v) { settings.put("longLinkConnectionType", v); }

    public void setDisableSslVerify(boolean v) { settings.put("disableSslVerify", v); }
}
