package unnamed;

import android.content.Intent;

/**
 * Second step of IntentRouter's chain: true ends the chain. No intent of the app is consumed
 * here, so every intent goes on to the link handlers.
 */
public class IntentInterceptor {

    public boolean intercept(Intent intent) {
        return false;
    }
}
