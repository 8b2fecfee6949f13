/*
 * Toggle listener for mock playback screen recording: it saves the switch state, then pushes a new
 * playback config carrying the flag to the native mock layer.
 */
package unnamed;

import android.widget.CompoundButton;

import com.amap.api.services.a.MockDebugSwitchStore;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockFace;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockPlaybackConfig;

/**
 * 录屏
 */
public class ScreenRecordingToggleListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saved before the check below, so the state persists even if that check throws.
        MockDebugSwitchStore.setPlaybackVideo(isChecked);

        // fails early if the mock playback state is missing
        MockManager.getInstance().mockPlayback.getClass();
        // A fresh config sets only this flag; every other field is left as a new
        // MockPlaybackConfig has it.
        MockPlaybackConfig config = new MockPlaybackConfig();
        config.enableScreenRecording = isChecked;
        MockFace.setMockPlaybackConfig(config);
    }
}
