/*
 * Base for handlers that hold an app context and an audio host. When permissions are denied, it
 * asks PermissionHelper to show a rationale for each denied permission, passing the same message
 * every time.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class BaseMessageHandler implements PermissionResultCallback {
    public AppContext session;
    public AudioHost config;

    public BaseMessageHandler(AppContext session, AudioHost config) {
        this.session = session;
        this.config = config;
    }

    @Override
    public void onPermissionDenied(List<String> permissions, String message) {
        Iterator iterator = permissions.iterator();

        while(iterator.hasNext()) {
            String permission = (String)iterator.next();
            PermissionHelper.showRationale(session, config, permission, message);
        }

    }
}
