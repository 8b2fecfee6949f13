/*
 * Image view target that shows loaded resources and drives their animation; subclasses implement
 * showResource. On load start, failure and clear, each callback first clears the shown resource
 * and then puts the placeholder or error drawable on the view. An Animatable resource is kept and
 * started, and onStart and onStop restart or stop it with the target's lifecycle.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImageTarget<Z> extends DrawableViewTarget<ImageView, Z> implements ResourceResult.ResultCallback {
  /**
   * Holds the current resource only when it is Animatable; it is reset to null whenever a null or
   * non-animatable resource is set.
   */
  @Nullable public Animatable animatable;

  public ImageTarget(ImageView imageView) {
    super(imageView);
  }

  public abstract void showResource(@Nullable Z resource);

  @Override
  public void onLoadStarted(@Nullable Drawable placeholderDrawable) {
    super.onLoadStarted(placeholderDrawable);
    setResourceInternal(null);
    setDrawable(placeholderDrawable);
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    // Stops the running animation before it is dropped, because setResourceInternal(null) only
    // replaces the reference and does not stop it.
    if (animatable != null) {
      animatable.stop();
    }
    setResourceInternal(null);
    setDrawable(errorDrawable);
  }

  @Override
  public void onResourceReady(
      @NonNull Z resource, @Nullable ResourceResult<? super Z> glideAnimation) {
    // With no transition, or when matches returns false, the resource is shown through
    // showResource; otherwise showResource is not called here and only the animation check runs.
    if (glideAnimation == null || !glideAnimation.matches(resource, this)) {
      setResourceInternal(resource);
    } else {
      maybeStartAnimation(resource);
    }
  }

  @Override
  public void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  /**
   * Shows the resource first, then updates animatable; with null this clears the view through the
   * subclass and sets animatable to null.
   */
  public final void setResourceInternal(@Nullable Z resource) {
    showResource(resource);
    maybeStartAnimation(resource);
  }

  public final void maybeStartAnimation(@Nullable Z resource) {
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    super.onLoadCleared(placeholder);
    setResourceInternal(null);
    setDrawable(placeholder);
  }

  public void setDrawable(Drawable drawable) {
    view.setImageDrawable(drawable);
  }
}
