/*
 * Callbacks a page container calls as a page is shown, hidden, destroyed or reconfigured, plus
 * queries for its view, priority and back handling.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

public interface PageLifecycle {
    void onPageShow(boolean firstShow);
    void onPageHide(boolean withAnim);
    void onDestroy();
    int getPriority();
    View getView();
    boolean onBackPressed();
    boolean isTransparent();
    boolean isInteractive();
    void onConfigurationChanged(Configuration configuration);
}
