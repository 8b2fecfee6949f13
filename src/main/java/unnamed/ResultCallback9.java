/*
 * Outcome callback for a network request: onSuccess gets the request and an optional typed
 * response listener, onFailure2 only the request.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallback9 {
    <T extends ParsedHttpResponse> void onSuccess(@NonNull final NetworkClientRequest request, @Nullable final ResponseListener<T> response);

    void onFailure2(@NonNull final NetworkClientRequest request);
}
