package unnamed;

import android.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view-less fragment that RequestManagerRetriever adds to an activity so that the activity's
 * RequestManager follows its start, stop and destroy.
 */
@SuppressWarnings("deprecation")
public class RequestManagerFragment extends Fragment {
  public final LifecycleManager lifecycle = new LifecycleManager();
  public final RequestManagerSource treeNode = new RequestManagerSource() {};
  @Nullable public RequestManager requestManager;
  @Nullable public Fragment parentFragmentHint;

  public void setParentFragmentHint(@Nullable Fragment parentFragmentHint) {
    this.parentFragmentHint = parentFragmentHint;
  }

  /** The manager set for this fragment, or null. */
  @Nullable
  public RequestManager o0oo00oo() {
    return requestManager;
  }

  /** The lifecycle the manager registers on. */
  @NonNull
  public RequestLifecycle o00oo() {
    return lifecycle;
  }

  /** This fragment's place among nested managers. */
  @NonNull
  public RequestManagerSource o00o00oo() {
    return treeNode;
  }

  public void setRequestManager(@Nullable RequestManager requestManager) {
    this.requestManager = requestManager;
  }

  @Override
  public void onStart() {
    super.onStart();
    lifecycle.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    lifecycle.stop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    lifecycle.destroy();
  }
}
