package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valdevia.global.AMapAppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class NamespacedStorageManagerTest {

    @Before
    public void setUp() {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        NamespacedStorageManager.instance = null;
    }

    @Test
    public void savedValueIsReadBackAndReplacedByTheNextSave() {
        NamespacedStorageManager storage = NamespacedStorageManager.getInstance(RuntimeEnvironment.getApplication());
        storage.save("ns", "key", "first");
        storage.save("ns", "key", "second");
        storage.save("other", "key", "elsewhere");

        assertEquals("second", storage.get("ns", "key").value);
        assertEquals(1, storage.listByNamespace("ns").size());

        storage.delete("ns", "key");
        assertNull(storage.get("ns", "key"));
        assertEquals("elsewhere", storage.get("other", "key").value);
    }
}
