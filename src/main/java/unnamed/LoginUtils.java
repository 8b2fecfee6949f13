/*
 * Compares the session's eid with its yyEid and, on a mismatch, clears login state.
 * checkCpidConsistency uses hasLoginData to decide whether to compare at all, then either starts
 * the service page, clears only host login info and token, or runs resetLoginState.
 * resetLoginState clears login info, bundle loads, token and storage, opens the download page and
 * restarts the bundle load. needsCpidRefresh is a separate test over session, cache flags, version
 * code and bundle completeness.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valdevia.ajx3.upgrade.NativeDownLoadPage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.android.migrate.api.IBundleMigrateService;

public class LoginUtils {
    public static void checkCpidConsistency() {
        // hasLoginData is false when the switch is off or login data is stored; then no eid
        // comparison is made.
        if (!LoginUtils.hasLoginData()) {
            AjxLog.log("cpidEffectiveCheck", "loginInfoExist");
            AppSessionManager appSessionManager = AppSessionManager.INSTANCE;
            AppStartTracer.INSTANCE.startAjxService(appSessionManager.getServicePagePath(), appSessionManager.getServicePagePath());
            return;
        }
        AppSessionManager appSessionManager2 = AppSessionManager.INSTANCE;
        if (!appSessionManager2.getEid().equals(appSessionManager2.getYyEid())) {
            AjxLog.log("cpidEffectiveCheck", "inconsistent");
            // Without SaaS info a full reset runs; with it, only host login info and token are
            // cleared, and the tenant is logged out if the service component implements
            // IBundleMigrateService.
            if (appSessionManager2.getSaasInfo() == null) {
                LoginUtils.resetLoginState();
            } else {
                LoginUtils.clearAjxLoginInfo();
                LoginUtils.clearLoginToken();
                if (appSessionManager2.getServiceComponent() instanceof IBundleMigrateService) {
                    ((IBundleMigrateService) appSessionManager2.getServiceComponent()).logoutTenant();
                }
            }
        } else {
            AppStartTracer.INSTANCE.startAjxService(appSessionManager2.getServicePagePath(), appSessionManager2.getServicePagePath());
            AjxLog.log("cpidEffectiveCheck", "consistent");
        }
    }

    // 返回 true 表示开关已开启且本地没有登录数据，需要校验 cpid
    public static boolean hasLoginData() {
        if (!CloudConfigUtils.INSTANCE.isLaunchCPIDRestoreEnabled()) {
            return false;
        }
        ILocalStorageService iLocalStorageService = (ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        String key = "service_LoginData";
        // A missing key and an empty string both count as no login data.
        String loginData = iLocalStorageService.get("loginServiceData").getString(key, null);
        return TextUtils.isEmpty(loginData);
    }

    public static void resetLoginState() {
        LoginUtils.clearAjxLoginInfo();
        // Pending bundle loads are cancelled before storage is cleared and the reload below
        // starts.
        Ajx3BundleDataManager.getInstance().cancelAll();
        LoginUtils.clearLoginToken();
        AppSessionManager.INSTANCE.clearAllStorage();
        PageStarter pageStarter = ComponentRegistry.getCurrentSession();
        ValueStore valueStore = new ValueStore();
        valueStore.put("call_back_info", null);
        valueStore.putInt("only_load_no_down", 1);
        // With no current session the download page is not opened, but the rest of the reset still
        // runs.
        if (pageStarter != null) {
            pageStarter.startPageByClass(NativeDownLoadPage.class, valueStore);
        }
        MultiCacheStore.initDefaults();
        // Set before startWithCallback so that the reload starts with logoutCpLoading already
        // true.
        Ajx3BundleDataManager.getInstance().logoutCpLoading = true;
        Ajx3BundleDataManager instance = Ajx3BundleDataManager.getInstance();
        Ajx3BundleDataManager.LoadCallback callback = new Ajx3BundleDataManager.LoadCallback() {
            @Override
            public void onSuccess2() {
                AppSessionManager appSessionManager = AppSessionManager.INSTANCE;
                String tag = "oneAPP";
                String eidLabel = "logoutCP HeaderEid: ";
                String eidOrDefault = appSessionManager.getEidOrDefault();
                String yyEid = appSessionManager.getYyEid();
                String yyEidLabel = " yyEid:";
                AjxLog.log(tag, eidLabel + eidOrDefault + yyEidLabel + yyEid);
            }

            @Override
            public void onFail() {
            }
        };
        instance.startWithCallback(false, false, callback);
    }

    public static void clearAjxLoginInfo() {
        ActivityLifecycleListener iLifecycleCallback = (ActivityLifecycleListener) ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class);
        String event = "ajxChangeClearHostLoginInfo";
        // Clearing is requested as an "ajxChangeClearHostLoginInfo" page-opened event on the
        // lifecycle listener.
        iLifecycleCallback.onPageOpened(AppSessionManager.INSTANCE.getServiceComponent(), event, null);
    }

    public static void clearLoginToken() {
        ILocalStorageService iLocalStorageService = (ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        // The token is blanked twice: an empty string in shared preferences and a null "token" in
        // the app config.
        iLocalStorageService.get(SharePreferenceName.SharedPreferences.toString()).putString("login_token_key", "");
        ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().setValue("token", null);
    }

    public static boolean needsCpidRefresh(Context context) {
        // True only if the session is invalid without SaaS and getLoginCpState(2) is 1, and either
        // first-login flag 2 is nonzero with flag 3 differing from the version code, or the bundle
        // is incomplete. Example: flag 2 = 1, flag 3 equal to the version code and a complete
        // bundle give false; an incomplete bundle gives true.
        return AppSessionManager.INSTANCE.isSessionInvalidWithoutSaas() && MultiCacheStore.getLoginCpState(2, context) == 1 && (MultiCacheStore.getFirstLoginFlag(2, context) != 0 && MultiCacheStore.getFirstLoginFlag(3, context) != BundlePrefs.getVersionCode(context) || !AjxFileUtils.isBundleComplete(Ajx3BundleDataManager.getInstance().getBundleDir()));
    }
}
