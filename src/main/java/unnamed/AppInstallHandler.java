/*
 * Declares the operations an APK install flow needs, from checking whether a download URL can be
 * installed to showing, launching and dismissing install UI.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

public interface AppInstallHandler {

    void installPackage(String apkName);
    boolean isInstallable(String downloadUrl);
    Dialog createInstallDialog(Activity activity, String title, boolean isBackgroundAvailable);
    void startInstallActivity(Intent intent);
    void dismissInstallDialog();
    void setDownloadPath(String appVersion, String filePath);

}
