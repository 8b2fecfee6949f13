package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Installs native libraries: each library named in the comma separated dependencies is loaded;
 * the listener hears success, or the first error.
 */
public class LibraryInstaller {

    public void install(Context context, String version, String dependencies, NativeLibLoader.LibraryLoadListener listener) {
        try {
            if (!TextUtils.isEmpty(dependencies)) {
                for (String library : dependencies.split(",")) {
                    String name = library.trim();
                    if (!name.isEmpty()) {
                        System.loadLibrary(name);
                    }
                }
            }
        } catch (Throwable t) {
            if (listener != null) {
                listener.onError(t);
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
