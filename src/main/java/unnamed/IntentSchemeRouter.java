/*
 * Bridges Android scheme intents to the Ajx JavaScript runtime, with jsReady set by the
 * _js_ready_to_route_scheme message.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.message.IAjxMessageReceiver;

/**
 * Receives scheme intents, caches them until JS is ready, then forwards them.
 */
public class IntentSchemeRouter implements IAjxMessageReceiver {
    public Intent pendingIntent;
    public boolean jsReady;

    public IntentSchemeRouter() {
        jsReady = false;
    }

    /**
     * Only the most recent pending intent is kept, since each call overwrites the field.
     */
    public void setPendingIntent(Intent intent) {
        pendingIntent = intent;
    }

    public void forwardScheme(Intent intent) {
        String url = intent.getData().toString();
        // Every occurrence of _for_ajx_scheme in the URL is replaced with YYAppSA before posting
        // to _on_app_scheme.
        url = url.replace("_for_ajx_scheme", "YYAppSA");
        Ajx.getInstance().postModuleMessageToAjx("_on_app_scheme", url);
    }

    public boolean isJsReady() {
        return jsReady;
    }

    @Override
    public void onMessageReceive(String eventName, String params) {
        if ("_js_ready_to_route_scheme".equals(eventName)) {
            jsReady = true;
            // The pending intent is forwarded at most once and then cleared, so a repeated ready
            // event finds nothing left to send.
            if (pendingIntent != null) {
                forwardScheme(pendingIntent);
                pendingIntent = null;
            }
        }
    }
}
