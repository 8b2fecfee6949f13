/*
 * Opens in-app web pages by putting a URL into a config item with a payload that answers the title
 * and the read-only flag. The item is passed, together with the current session, to the
 * SequenceListener module when one is registered. Also derives a channel id from the app's version
 * name.
 */
package unnamed;

import android.app.Application;

import com.autonavi.minimap.common.R;
import com.valdevia.global.AMapAppGlobal;

public class WebPageHelper {
    public static void showPageFull(String title, String url, String name,
                                    boolean isFullscreen, boolean isReadOnly, boolean isClosable) {
        WebPageConfigItem headItem = new WebPageConfigItem(url);

        headItem.setPayload(new WebPageLifecycleHandler() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public boolean isReadOnly() {
                return isReadOnly;
            }
        });

        SequenceListener activity = ModuleManager
                .getInstance().getModule(SequenceListener.class);
        // With no SequenceListener module registered, the page is not shown and no error is
        // raised.
        if (activity != null) {
            activity.onStatusChanged(ComponentRegistry.getCurrentSession(), headItem);
        }
    }

    /**
     * Sets fullscreen and read-only to true and passes the closable flag through.
     */
    public static void showPage(String title, String url, String name, boolean isClosable) {
        showPageFull(title, url, name, true, true, isClosable);
    }

    /**
     * Returns the fourth dot-separated part of the version name after cutting off everything from
     * the last space onward; for example 10.5.0.1234 beta gives 1234. A null name or fewer than
     * four parts gives an empty string.
     */
    public static String getChannelId() {
        String channelId = "";

        String versionName = AppInfo.getVersionName();
        if (versionName == null) {
            return channelId;
        }

        // drop everything after the last space before splitting
        if (versionName.contains(" ")) {
            versionName = versionName.substring(0, versionName.lastIndexOf(" "));
        }

        String[] split = versionName.split("[.]");
        if (split.length >= 4) {
            channelId = split[3];
        }

        return channelId;
    }

    /**
     * Uses the localized name from resources as both title and name, and opens the page as
     * non-closable.
     */
    public static void openAlipayPage() {
        Application app = AMapAppGlobal.getApplication();
        String appName = app.getResources().getString(R.string.alipay_name);

        showPage(appName, "https://wap.alipay.com", appName, false);
    }
}
