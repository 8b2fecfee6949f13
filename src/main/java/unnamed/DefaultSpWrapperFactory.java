package unnamed;

import android.content.Context;

/**
 * Gives the script pages their named preference stores, kept in MMKV by PrefsDelegate.
 */
public class DefaultSpWrapperFactory implements SpWrapperFactory {
    @Override
    public SharedPrefsEditor create(Context context, String baseUrl) {
        return new PrefsDelegate(context, baseUrl);
    }
}
