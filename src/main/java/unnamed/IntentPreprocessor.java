package unnamed;

import android.content.Intent;

/**
 * First step of IntentRouter's chain, run on every routed intent before any handler sees it.
 * The app's intents need no rewriting before routing, so it leaves them as they are.
 */
public class IntentPreprocessor {

    public void preprocess(Intent intent) {
    }
}
