/*
 * Creates local storage by building a LocalStorageImpl bound to the given context and namespace.
 */
package unnamed;

import android.content.Context;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;

public class LocalStorageFactory {

    public static ILocalStorage createLocalStorage(Context context, String namespace) {
        return new LocalStorageImpl(context, namespace);
    }
}
