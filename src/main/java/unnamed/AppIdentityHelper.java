/*
 * Resolves app identity values by looking up registered services through ServiceLookup on every
 * call: a TTS key from the app config, text encryption and decryption through the basalt service,
 * and a device identifier with a chain of fallbacks. Nothing is cached, so each call repeats its
 * lookups.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.basalt.api.IBasaltService;
import com.valdevia.android.deviceid.api.IDeviceIdService;

/**
 * 应用标识与配置的辅助类
 */
public class AppIdentityHelper {

    /**
     * The nested holder creates the shared instance when it is first accessed; the public
     * constructor still allows separate instances.
     */
    public static class SingletonHolder {
        public static final AppIdentityHelper INSTANCE = new AppIdentityHelper();

        public static AppIdentityHelper getInstance() {
            return INSTANCE;
        }
    }

    public AppIdentityHelper() {
    }

    public static AppIdentityHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取阿里语音的key
     *
     * @return aliTtsKey
     */
    public String getAliTtsKey() {
        return ((AppContextProvider) ServiceLookup
                .getDefaultImpl(AppContextProvider.class))
                .getAppContext()
                .getConfig()
                .getString("aliTtsKey");

    }

    /**
     * @param data 加密敏感数据
     * @return 加密后的结果
     */
    public String encryptText(String data) {
        IBasaltService basaltService = (IBasaltService) ServiceLookup
                .getDefaultImpl(IBasaltService.class);
        return basaltService.encrypt(data);

    }

    /**
     * @param data 解密敏感数据
     * @return 解密后的结果
     */
    public String decryptText(String data) {
        IBasaltService basaltService = (IBasaltService) ServiceLookup
                .getDefaultImpl(IBasaltService.class);
        String result = basaltService.decrypt(data);
        // When decryption yields null or an empty string, the original input is returned instead
        // of an empty value.
        return TextUtils.isEmpty(result) ? data : result;

    }

    /**
     * Tries diu, then adiu, then the config's taobaoId with an empty default, and keeps the first
     * non-empty value, so the result can still be empty.
     */
    public String getDeviceId() {
        String deviceId = ((IDeviceIdService) ServiceLookup
                .getDefaultImpl(IDeviceIdService.class)).getDiu();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = ((IDeviceIdService) ServiceLookup
                    .getDefaultImpl(IDeviceIdService.class)).getAdiu();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = ((AppContextProvider) ServiceLookup
                    .getDefaultImpl(AppContextProvider.class))
                    .getAppContext()
                    .getConfig()
                    .getString("taobaoId", "");
        }
        return deviceId;
    }
}
