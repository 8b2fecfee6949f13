/*
 * Keeps the user ad code in three places in step: the "user_ad_code" entry in the shared
 * preferences namespace of the local storage service, the static userAdCode field, and the
 * "userAdCode" value in the app context config. Setting and clearing update all three in the same
 * order.
 */
package unnamed;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;

public class UserAdCodeStore {

    /**
     * Assigning this public field directly leaves both stores unchanged.
     */
    public static String userAdCode;

    public static void setUserAdCode(String userAdCode) {
        ILocalStorageService stroageService = ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        stroageService.get(SharePreferenceName.SharedPreferences.toString()).putString("user_ad_code", userAdCode);
        UserAdCodeStore.userAdCode = userAdCode;
        ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig()
                .setValue("userAdCode", UserAdCodeStore.userAdCode);

    }

    public static void clearUserAdCode() {
        ILocalStorageService stroageService = ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        stroageService.get(SharePreferenceName.SharedPreferences.toString()).remove("user_ad_code");
        UserAdCodeStore.userAdCode = null;
        ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig()
                .setValue("userAdCode", null);
    }
}
