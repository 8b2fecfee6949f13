/*
 * Contract for a bridge handler that tests a Uri against an Activity and names its target.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

public interface ActivityUriHandler extends BaseJsBridge {
    boolean canHandle(Uri uri, Activity activity);

    Class<?> getTargetClass();

    String getRoutePath();
}
