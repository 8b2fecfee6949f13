package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.valdevia.global.AMapAppGlobal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The app start that the manager reports on a fresh install says it is the first start. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class, shadows = AutoTrackManagerTest.Sent.class)
public class AutoTrackManagerTest {
    static final List<String> sent = new ArrayList<>();

    /** The events as the manager hands them to the log. */
    @Implements(AlcLogger.class)
    public static class Sent {
        @Implementation
        protected static void reportFatalEvent(String topic, String event, String namespace, String detail) {
            sent.add(event + " " + namespace);
        }
    }

    @Test
    public void appStartOnAFreshInstallSendsFirstStart() throws Exception {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        new AutoTrackManager().reportAppStart(false);
        assertEquals(1, sent.size());
        assertEquals("1", new JSONObject(sent.get(0).substring("appstart ".length())).getString("fst"));
    }
}
