/*
 * Supplies shared do-nothing objects: the factory's load ignores its arguments and returns the
 * single NoopCallbackFactory instance, and that instance's matches always returns false. The
 * unchecked casts hold because neither object stores data of type R.
 */
package unnamed;

public class NoopCallbackFactory<R> implements ResourceResult<R> {
    public static final NoopCallbackFactory<?> instance = new NoopCallbackFactory<>();
    public static final ResourceLoaderFactory<?> nestedInstance = new NoopCallback<>();

    public static <R> ResourceLoaderFactory<R> getNoopCallback() {
        return (ResourceLoaderFactory<R>) nestedInstance;
    }

    @Override
    public boolean matches(R result, ResourceResult.ResultCallback callback) {
        return false;
    }

    public static class NoopCallback<R> implements ResourceLoaderFactory<R> {
        @Override
        public ResourceResult<R> load(ImageSource modelLoader, boolean dataSource) {
            return (ResourceResult<R>) instance;
        }
    }
}
