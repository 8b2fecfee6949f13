/*
 * Ties an image load to a View. The active Request2 lives in the view's keyed tag, SizeDeterminer
 * works out the target size from layout params, measured size and padding, and an attach-state
 * listener is registered while a load runs. When no valid size is known yet, SizeDeterminer queues
 * the callbacks and hangs a pre-draw listener on the view tree. On each pre-draw it rechecks, and
 * once both dimensions are valid it notifies every queued callback and unregisters itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A target that includes helper methods for interacting with {@link android.view.View}s.
 *
 * @param <T> The type of {@link android.view.View} wrapped.
 * @param <Z> The type of resource that will be displayed in the wrapped {@link android.view.View}.
 */
@Deprecated
public abstract class DrawableViewTarget<T extends View, Z> extends BaseTarget<Z> {

  private static final String TAG = "ViewTarget";
  /**
   * A keyed tag leaves the view's plain tag free. Being static, every target uses the same key, so
   * any target wrapping the same view sees the same request.
   */
  public static int tagId = R.id.glide_custom_view_target_tag;

  public final T view;
  public final SizeDeterminer sizeDeterminer;

  @Nullable public View.OnAttachStateChangeListener attachStateListener;
  /**
   * Tracks whether attachStateListener is registered, so it is added at most once and removed only
   * after it was added.
   */
  public boolean isAttached;
  /**
   * When true, onLoadCleared leaves the attach-state listener in place.
   */
  public boolean clearOnDetach;

  public DrawableViewTarget(@NonNull T view) {
    Preconditions2.checkNotNull(view);
    this.view = view;
    sizeDeterminer = new SizeDeterminer(view);
  }

  @Override
  public void setRequest(@Nullable Request2 request) {
    // Storing the request on the view lets a later target for the same view find it through
    // getRequest.
    setTag(request);
  }

  @Nullable
  @Override
  public Request2 getRequest() {
    // A null tag yields null. Any other non-Request2 object under this key means foreign code
    // wrote to it, so an IllegalArgumentException is thrown instead of returning a wrong request.
    Object tag = getTag();
    Request2 request = null;
    if (tag != null) {
      if (tag instanceof Request2) {
        request = (Request2) tag;
      } else {
        throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
      }
    }
    return request;
  }

  public final void addAttachStateListener() {
    if (attachStateListener != null && !isAttached) {
      view.addOnAttachStateChangeListener(attachStateListener);
      isAttached = true;
    }
  }

  public final void removeAttachStateListener() {
    if (attachStateListener != null && isAttached) {
      view.removeOnAttachStateChangeListener(attachStateListener);
      isAttached = false;
    }
  }

  @Override
  @CallSuper
  public void getSize(@NonNull SizeChangeListener cb) {
    sizeDeterminer.getSize(cb);
  }

  @Override
  @CallSuper
  public void removeCallback(@NonNull SizeChangeListener cb) {
    sizeDeterminer.removeCallback(cb);
  }

  @Override
  @CallSuper
  public void onLoadStarted(@Nullable Drawable placeholder) {
    super.onLoadStarted(placeholder);
    addAttachStateListener();
  }

  @Override
  @CallSuper
  public void onLoadCleared(@Nullable Drawable placeholder) {
    super.onLoadCleared(placeholder);
    // Dropping the queued size callbacks and the pre-draw listener stops a cleared load from being
    // notified of a size later.
    sizeDeterminer.clearCallbacksAndListener();
    if (!clearOnDetach) {
      removeAttachStateListener();
    }
  }

  @Override
  public String toString() {
    return "Target for: " + view;
  }

  @Nullable
  public final Object getTag() {
    return view.getTag(tagId);
  }

  public final void setTag(@Nullable Object tag) {
    view.setTag(tagId, tag);
  }

  @VisibleForTesting
  public static final class SizeDeterminer {
    /**
     * Zero stands for "not known yet"; isValidDimension rejects it, so callers keep waiting.
     */
    private static final int PENDING_SIZE = 0;
    @Nullable
    @VisibleForTesting
    public static Integer maxDisplayLength;
    public final View view;
    public final List<SizeChangeListener> cbs = new ArrayList<>();
    @Nullable public PreDrawListener preDrawListener;
    public boolean waitForLayout;

    public SizeDeterminer(@NonNull View view) {
      this.view = view;
    }

    /**
     * Returns the larger display side, for example 2340 for a 1080x2340 display, so the value fits
     * either orientation.
     */
    public static int getMaxDisplayLength(@NonNull Context context) {
      if (maxDisplayLength == null) {
        WindowManager windowManager =
            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Preconditions2.checkNotNull(windowManager);
        Display display = windowManager.getDefaultDisplay();
        Point displayDimensions = new Point();
        display.getSize(displayDimensions);
        maxDisplayLength = Math.max(displayDimensions.x, displayDimensions.y);
      }
      return maxDisplayLength;
    }

    /**
     * Runs on each pre-draw. It does nothing when no callback is waiting, and it notifies and
     * clears only after width and height are both valid.
     */
    public void checkCurrentDimens() {
      if (cbs.isEmpty()) {
        return;
      }

      int currentWidth = getTargetWidth();
      int currentHeight = getTargetHeight();
      if (!areDimensionsValid(currentWidth, currentHeight)) {
        return;
      }

      notifyCbs(currentWidth, currentHeight);
      clearCallbacksAndListener();
    }

    public final void notifyCbs(int width, int height) {
      // One or more callbacks may trigger the removal of one or more additional callbacks, so we
      // need a copy here to avoid mutating the List while iterating over it.
      for (SizeChangeListener cb : new ArrayList<>(cbs)) {
        cb.onSizeChanged(width, height);
      }
    }

    public final int getTargetHeight() {
      int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      int layoutParamSize = layoutParams != null ? layoutParams.height : PENDING_SIZE;
      return getTargetDimen(view.getHeight(), layoutParamSize, verticalPadding);
    }

    public final int getTargetWidth() {
      int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      int layoutParamSize = layoutParams != null ? layoutParams.width : PENDING_SIZE;
      return getTargetDimen(view.getWidth(), layoutParamSize, horizontalPadding);
    }

    /**
     * Prefers the padded layout parameter size, then the padded current view size. For
     * WRAP_CONTENT with no pending layout, the largest display dimension is used; otherwise
     * {@link #PENDING_SIZE} is returned.
     *
     * @return the preferred target dimension
     */
    public final int getTargetDimen(int viewSize, int paramSize, int paddingSize) {
      // Example: a layout param of 300 with 20 px of padding gives 280. MATCH_PARENT and
      // WRAP_CONTENT are negative, so they fall through to the measured size.
      int adjustedParamSize = paramSize - paddingSize;
      if (adjustedParamSize > 0) {
        return adjustedParamSize;
      }
      // With waitForLayout set and a layout still pending, the current measured size may be stale,
      // so the method waits instead.
      if (waitForLayout && view.isLayoutRequested()) {
        return PENDING_SIZE;
      }

      // Before the first layout the measured size is usually 0, which leaves this at zero or
      // below.
      int adjustedViewSize = viewSize - paddingSize;
      if (adjustedViewSize > 0) {
        return adjustedViewSize;
      }

      // A WRAP_CONTENT view that has been laid out yet measures zero is given the largest display
      // side, so the load can proceed at screen size.
      if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
        Log.isLoggable(TAG, Log.INFO);
        return getMaxDisplayLength(view.getContext());
      }


      return PENDING_SIZE;
    }

    public final boolean areDimensionsValid(int width, int height) {
      return isValidDimension(width) && isValidDimension(height);
    }

    /**
     * Integer.MIN_VALUE is accepted as a marker value, while 0 and every other negative mean the
     * size is not ready.
     */
    public final boolean isValidDimension(int dimen) {
      return dimen > 0 || dimen == Integer.MIN_VALUE;
    }

    /**
     * Answers at once when the size is known. Otherwise it queues the callback once (the contains
     * check skips duplicates) and registers a single shared pre-draw listener.
     */
    public void getSize(@NonNull SizeChangeListener cb) {
      int currentWidth = getTargetWidth();
      int currentHeight = getTargetHeight();
      if (areDimensionsValid(currentWidth, currentHeight)) {
        cb.onSizeChanged(currentWidth, currentHeight);
        return;
      }

      if (!cbs.contains(cb)) {
        cbs.add(cb);
      }

      if (preDrawListener == null) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        preDrawListener = new PreDrawListener(this);
        observer.addOnPreDrawListener(preDrawListener);
      }
    }

    public void clearCallbacksAndListener() {
      // A ViewTreeObserver that is no longer alive throws on removal, so it is checked first. The
      // field and queue are reset either way.
      final ViewTreeObserver observer = view.getViewTreeObserver();
      if (observer.isAlive()) {
        observer.removeOnPreDrawListener(preDrawListener);
      }
      preDrawListener = null;
      cbs.clear();
    }

    /**
     * Only the callback is dropped. The pre-draw listener stays and returns early in
     * checkCurrentDimens once the queue is empty.
     */
    public void removeCallback(@NonNull SizeChangeListener cb) {
      cbs.remove(cb);
    }

    public static final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
      /**
       * A weak reference keeps the long-lived view tree observer from holding the determiner, and
       * through it the view, alive.
       */
      public final WeakReference<SizeDeterminer> sizeDeterminerRef;

      public PreDrawListener(@NonNull SizeDeterminer sizeDeterminer) {
        sizeDeterminerRef = new WeakReference<>(sizeDeterminer);
      }

      @Override
      public boolean onPreDraw() {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          String message = "OnGlobalLayoutListener called attachStateListener=" + this;
        }
        SizeDeterminer sizeDeterminer = sizeDeterminerRef.get();
        if (sizeDeterminer != null) {
          sizeDeterminer.checkCurrentDimens();
        }
        // Returning true lets the current frame draw rather than cancelling it.
        return true;
      }
    }
  }
}
