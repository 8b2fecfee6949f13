package unnamed;

import static org.junit.Assert.assertTrue;

import com.amap.bundle.mapstorage.MapSharePreference;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class MockPlaybackStarterTest {

    @Test
    public void aPickedFilePlaysWithTheStoredPlayWithRecordConfigSwitch() throws Exception {
        BehindConfig.mainView();
        // the settings dialog's switch, stored on in an earlier run of the app
        new MapSharePreference("SharedPreferences").sharedPrefs().edit()
                .putBoolean("com_amap_bundle_horus_use_record_config_switch", true).apply();

        new MockPlaybackStarter().onFileSelected("/sdcard/mock/trip.mock", 0);

        assertTrue(MockManager.getInstance().recordController.playbackPaused);
    }
}
