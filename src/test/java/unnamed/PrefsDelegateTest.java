package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opening a store whose old preferences file holds a key the store can't take (one with '@', such
 * as an email address) moves the other entries over and finishes the migration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefsDelegateTest {

    @Test
    public void migrationLeavesOutKeysWithAnAt() {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        context.getSharedPreferences("page_store", Context.MODE_PRIVATE).edit()
                .putString("account", "user@example.com")
                .putString("user@example.com", "2024-05-01")
                .putInt("volume", 7)
                .commit();

        PrefsDelegate prefs = new PrefsDelegate(context, "page_store");

        assertEquals("user@example.com", prefs.getString("account", null));
        assertEquals(7, prefs.getInt("volume", 0));
        assertEquals(Map.of("account", "user@example.com", "volume", 7), prefs.getAll());
        assertTrue(PrefsDelegate.migrationStore.getBoolean("page_store", false));
    }
}
