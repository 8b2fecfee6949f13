/*
 * Implements the app-install handler by passing each call to a helper. Scheme checks go to
 * SchemeValidator, and the install dialog is a TermsWebViewDialog. Installing opens an AJX page,
 * and download-path calls become tracker events. Dismissal reaches the current page only when that
 * page is an Ajx3Page. It is registered as a singleton router service.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(interfaces = AppInstallHandler.class, singleton = true)
public class Ajx3ServiceImpl implements AppInstallHandler {

    @Override
    public boolean isInstallable(String scheme) {
        return SchemeValidator.isValidScheme(scheme);
    }

    @Override
    public Dialog createInstallDialog(Activity context, String packageName, boolean isUpdate) {
        return new TermsWebViewDialog(context, true, packageName, isUpdate);
    }

    @Override
    public void installPackage(String packageName) {
        // Failures from resolving or opening are swallowed, so the caller gets no sign that the
        // page did not open.
        try {
            // Scheme URLs are rewritten to their resolved form only in the multi-CP2 environment;
            // otherwise the name is passed on unchanged.
            if (EnvironmentUtils.isMultiCP2()) {
                if (SchemeValidator.isSchemeUrl(packageName)) {
                    packageName = SchemeValidator.resolveScheme(packageName);
                }
            }
            EnvironmentUtils.openAjxPage(packageName, null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setDownloadPath(String path, String key) {
        // Nothing is stored here; the path and key only become a tracker event.
        Tracker.logEvent(path, key);
    }

    @Override
    public void startInstallActivity(Intent intent) {
        MapIntentHelper.forwardIntentToMap(intent);
    }

    @Override
    public void dismissInstallDialog() {
        PageView currentSession = ComponentRegistry.getCurrentSession();
        // Other page types, and a null session, fail this check, so nothing is dismissed for them.
        if (currentSession instanceof Ajx3Page) {
            ((Ajx3Page) currentSession).dismissDialog();
        }
    }
}
