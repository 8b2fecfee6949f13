/*
 * Factory that builds a SharedPrefsEditor for a given context and base URL.
 */
package unnamed;

import android.content.Context;

public interface SpWrapperFactory {
  SharedPrefsEditor create(Context context, String baseUrl);
}
