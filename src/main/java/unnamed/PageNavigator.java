/*
 * Opens pages through the current router session, passing along data and a result code; both
 * openPage calls do nothing when no session is active.
 */
package unnamed;

import android.app.Activity;

import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

public abstract class PageNavigator {
    public Activity activity;

    public PageNavigator(Activity activity) {
        this.activity = activity;
    }

    public final void openPage(Class<? extends AbstractBasePage> clazz, ValueStore data, int resultCode) {
        PageView session = PageRouterProvider.getCurrentSession();
        if(session != null) {
            session.startPageForResult(clazz, data, resultCode);
        }
    }

    public final void openPage(Class<? extends AbstractBasePage> clazz, ValueStore data) {
        // -1 is passed as the result code when the caller gives none.
        openPage(clazz, data, -1);
    }
}
