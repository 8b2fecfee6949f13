/*
 * Supplies an explicit Intent that opens SplashActivity from the given Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.valdevia.activity.SplashActivity;

public class SplashIntentProvider implements IntentProvider {

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }
}
