/*
 * Implements ConfigService by fetching named SharedPreferences from the local storage service
 * found through ServiceLookup, with no caching of its own.
 */
package unnamed;

import android.content.SharedPreferences;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;

public class SharedPreferencesProvider implements ConfigService {
    @Override
    public SharedPreferences getSharedPreferences(String name) {
        return ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class)).get(name);
    }
}
