/*
 * Supplies the default ViewModel creation extras by returning the shared empty CreationExtras,
 * whatever object is passed in.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

//目的是创建一个空的extras

public final class DefaultCreationExtras {

    @NonNull
    public static CreationExtras $default$getDefaultViewModelCreationExtras(HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory) {
        return CreationExtras.Empty.INSTANCE;
    }
}
