package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The androidx-fragment form of RequestManagerFragment, added to a FragmentActivity.
 */
public class SupportRequestManagerFragment extends Fragment {
  public final LifecycleManager lifecycle = new LifecycleManager();
  public final RequestManagerSource treeNode = new RequestManagerSource() {};
  @Nullable public RequestManager requestManager;
  @Nullable public Fragment parentFragmentHint;

  public void setParentFragmentHint(@Nullable Fragment parentFragmentHint) {
    this.parentFragmentHint = parentFragmentHint;
  }

  /** The manager set for this fragment, or null. */
  @Nullable
  public RequestManager o0oo00o0o00oo() {
    return requestManager;
  }

  /** The lifecycle the manager registers on. */
  @NonNull
  public RequestLifecycle o0oo0oo00ooo0o() {
    return lifecycle;
  }

  /** This fragment's place among nested managers. */
  @NonNull
  public RequestManagerSource o00ooo00() {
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
