/*
 * Reads build settings for the running app through the AppContextProvider fetched from
 * ServiceManager. Each getter looks the provider up again on every call and asks its config for
 * one value, either by string key or through a dedicated accessor. Nothing is cached, so each
 * value is whatever the provider's config returns at call time.
 */
package unnamed;

import androidx.annotation.ColorInt;

/** 构建配置 */
public class AppConfigs {
    public static String getEid() {
        return ((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getConfig("eid");
    }

    public static String getEnv() {
        return ((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getConfig("env");
    }

    public static String getSdRoot() {
        return ((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getConfig("sdRoot");
    }

    public static String getAmapKey() {
        return ((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getConfig("amapKey");
    }

    public static String getAppScheme() {
        return ((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getConfig("appScheme");
    }

    /**
     * Unlike the keyed getters, the base URL comes from the config's API host accessor.
     */
    public static String getBaseUrl() {
        return ((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getApiHost();
    }

    /**
     * Passes the Application to the config's getAppName and returns that result as the page URL.
     */
    public static String getPageUrl() {
        AppContext appContext = ((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext();
        return appContext.getConfig().getAppName(appContext.getApplication());
    }

    /**
     * Both button colors are read from the config by key and returned as packed color ints.
     */
    @ColorInt
    public static int getButtonColor() {
        return ((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getColor("btnColor");
    }

    @ColorInt
    public static int getButtonTextColor() {
        return ((AppContextProvider) ServiceManager.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getColor("btnTextColor");
    }
}
