package unnamed;

import android.content.SharedPreferences;

/**
 * Gives the named preference stores the modules keep their settings in.
 */
public interface ConfigService {
    SharedPreferences getSharedPreferences(String name);
}
