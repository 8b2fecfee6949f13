/*
 * FileVerifier over Resource values that also builds a ResourceSource from Options.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface RequestBuilderFactory<T> extends FileVerifier<Resource<T>> {

    @NonNull
    ResourceSource createRequest(@NonNull Options target);
}
