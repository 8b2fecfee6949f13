/*
 * Page options built from a JS open-page request. They map the string flags hide_title,
 * open_immersion and hide_progress, plus the close and button settings, onto the lifecycle
 * handler's queries. The flags count as on only when they equal "1".
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class OpenPageOptions extends WebPageLifecycleHandler {
    public final JSONObject showButton;
    public final boolean showClose;
    public final String hideTitle;
    public final String openImmersion;
    public final String hideProgress;

    public OpenPageOptions(OpenAppUrlAction openAppUrlAction, JSONObject showButton, Boolean loadingTime, String appName, int currentItem, boolean showClose, String hideTitle, String openImmersion, String hideProgress) {
        this.showButton = showButton;
        this.showClose = showClose;
        this.hideTitle = hideTitle;
        this.openImmersion = openImmersion;
        this.hideProgress = hideProgress;
    }

    @Override
    public boolean isLooping() {
        // open_immersion wins whenever it is non-empty, and the result is false only when it
        // equals "1". If it is empty, hide_title equal to "1" gives false, and with both empty the
        // result is true. For example, hide_title "1" with open_immersion "0" gives true.
        if (TextUtils.isEmpty(hideTitle)) {
            if (TextUtils.isEmpty(openImmersion)) {
                return true;
            }
            return !TextUtils.equals(openImmersion, "1");
        } else {
            if (TextUtils.isEmpty(openImmersion)) {
                return !TextUtils.equals(hideTitle, "1");
            } else {
                return !TextUtils.equals(openImmersion, "1");
            }
        }
    }

    @Override
    public boolean isMuted() {
        // An empty hide_progress gives false, and so does "1". Any other non-empty value, such as
        // "0", gives true.
        if (TextUtils.isEmpty(hideProgress)) {
            return false;
        } else {
            return !TextUtils.equals(hideProgress, "1");
        }
    }

    @Override
    public boolean isFullscreen() {
        return showClose;
    }

    @Override
    public ViewController.ClickListener getClickListener() {
        // Each call returns a new ButtonConfig that reads this object's showButton.
        return new ButtonConfig(this);
    }

}
