package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Makes the intent that opens a page of the app.
 */
public interface IntentProvider {
    Intent createIntent(Context context);
}
