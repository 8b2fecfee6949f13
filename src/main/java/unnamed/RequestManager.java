package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * The loads of one activity, fragment or the application: registered on its lifecycle, it is
 * paused while that is stopped and leaves it when that is destroyed.
 */
public class RequestManager implements LifecycleListener {
  public final Glide glide;
  public final RequestLifecycle lifecycle;
  public final RequestManagerSource treeNode;
  public final Context context;
  public boolean isPaused = true;
  public boolean isDestroyed;

  public RequestManager(
      @NonNull Glide glide,
      @NonNull RequestLifecycle lifecycle,
      @NonNull RequestManagerSource treeNode,
      @NonNull Context context) {
    this.glide = glide;
    this.lifecycle = lifecycle;
    this.treeNode = treeNode;
    this.context = context;
    lifecycle.onStart(this);
  }

  @Override
  public synchronized void onStart() {
    isPaused = false;
  }

  @Override
  public synchronized void onStop() {
    isPaused = true;
  }

  @Override
  public synchronized void onDestroy() {
    isPaused = true;
    isDestroyed = true;
    lifecycle.onStop(this);
  }
}
