package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;
import androidx.annotation.Nullable;

/**
 * A target that loaded resources are delivered to.
 */
public interface RequestTarget<R> extends LifecycleListener {

    /**
     * @param cb Will be called with the dimensions of the target.
     */
    void getSize(@NonNull SizeChangeListener cb);

    /**
     * @param cb The callback to remove.
     */
    void removeCallback(@NonNull SizeChangeListener cb);

    /**
     * Sets the {@link Request2} for the current load associated with the target.
     *
     * @param request The request to track.
     */
    void setRequest(@Nullable Request2 request);

    /**
     * Returns the {@link Request2} last provided to
     * {@link #setRequest(Request2)} or null.
     */
    @Nullable
    Request2 getRequest();

    /**
     * @param placeholder The placeholder drawable, if any.
     */
    void onLoadStarted(@Nullable Drawable placeholder);

    /**
     * @param errorDrawable The error drawable, if any.
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * @param resource   The loaded resource.
     * @param transition The result wrapper for the resource, if any.
     */
    void onResourceReady(@NonNull R resource, @Nullable ResourceResult<? super R> transition);

    /**
     * @param placeholder The placeholder drawable, if any.
     */
    void onLoadCleared(@Nullable Drawable placeholder);
}
