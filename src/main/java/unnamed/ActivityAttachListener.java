/*
 * Callback contract that hands an Activity to implementers when it attaches.
 */
package unnamed;

import android.app.Activity;

public interface ActivityAttachListener {
    public void onAttach(Activity activity);
}
