/*
 * Passes a show-or-hide flag straight through to the main activity's operation controls, choosing
 * true or false by branching on the flag.
 */
package unnamed;

import com.renvibex.videorecorder.MainActivity;
import com.renvibex.videorecorder.widget.OperationLayout;

public class ActivityHelper {

    public static void setMainActivityVisible(boolean visible, MainActivity mainActivity, OperationLayout imOperationLayout) {
        if (visible) {
            mainActivity.setOperationVisible(true);
        } else {
            mainActivity.setOperationVisible(false);
        }
    }

}
