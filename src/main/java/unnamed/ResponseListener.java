package unnamed;

/**
 * Hears how an HTTP request ended: the parsed response, or the error. Listeners give either
 * onSuccess/onError or handleResponse/onRequestFailed; the first pair hands on to the second.
 */
public interface ResponseListener<T> {

    default void onSuccess(T response) {
        handleResponse(response);
    }

    default void handleResponse(T response) {
    }

    default void onError(NetworkClientRequest request, HttpError error) {
        onRequestFailed(request, error);
    }

    default void onRequestFailed(NetworkClientRequest request, HttpError error) {
    }
}
