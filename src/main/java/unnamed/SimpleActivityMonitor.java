package unnamed;

import android.app.Activity;

/**
 * Activity hook used when the registry does not hold ImageLoaderBuilder.ThreadPoolHolder: it watches
 * nothing beyond the attach call, and no memory trims.
 */
public final class SimpleActivityMonitor implements ActivityMonitor {
  @Override
  public void onAttach(Activity activity) {
    // Do nothing.
  }
}
