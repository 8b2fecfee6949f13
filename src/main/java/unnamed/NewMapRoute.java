/*
 * Route handler that accepts every URI and targets NewMapActivity, using that class's name as its
 * route path.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.valdevia.activity.NewMapActivity;

public class NewMapRoute implements ActivityUriHandler {
    @Override
    public String getRoutePath() {
        return getTargetClass().getName();
    }

    @Override
    public Class<?> getTargetClass() {
        return NewMapActivity.class;
    }

    @Override
    public boolean canHandle(Uri uri, Activity activity) {
        return true;
    }
}
