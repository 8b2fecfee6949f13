package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * The common part of image targets: keeps the target's request and takes the load and lifecycle
 * events it does not care about.
 *
 * @param <Z> The type of resource the target shows.
 */
public abstract class BaseTarget<Z> implements RequestTarget<Z> {
    @Nullable
    private Request2 request;

    @Override
    public void setRequest(@Nullable Request2 request) {
        this.request = request;
    }

    @Nullable
    @Override
    public Request2 getRequest() {
        return request;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
