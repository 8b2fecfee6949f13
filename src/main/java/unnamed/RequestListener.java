package unnamed;

import androidx.annotation.Nullable;

/**
 * A listener for tracking when a resource load succeeds or fails.
 */
public interface RequestListener<R> {
    /**
     * Called when a load fails.
     *
     * @param e               The exception, if one occurred, or null.
     * @param model           The model that was being loaded.
     * @param target          The target the resource was being loaded into.
     * @param isFirstResource True if this is the first resource.
     */
    boolean onLoadFailed(
            @Nullable MultiCauseLoadException e,
            Object model,
            RequestTarget<R> target,
            boolean isFirstResource);

    /**
     * Called when a resource is loaded.
     *
     * @param resource        The resource from the load.
     * @param model           The model being loaded.
     * @param target          The target the model is being loaded into.
     * @param dataSource      The source the resource was loaded from.
     * @param isFirstResource True if this is the first resource.
     */
    boolean onResourceReady(
            R resource,
            Object model,
            RequestTarget<R> target,
            ImageSource dataSource,
            boolean isFirstResource);
}
