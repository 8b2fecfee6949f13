/*
 * Starts a mock navigation replay once a record file is picked. Its switches are read from the
 * SharedPreferences store through PreferenceBooleanReader, and each defaults to false. It pushes
 * the screen-recording choice, the screenshot setting, the playback ratio and the record-config
 * switch to MockFace and the record controller before starting. It then runs the file from the
 * given offset as either a case or a plain playback.
 */
package unnamed;

import com.amap.api.services.a.PreferenceBooleanReader;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockFace;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockPlaybackConfig;

public final class MockPlaybackStarter implements MockDialogs.FileSelectCallback{
    // 播放记录文件
    @Override
    public final void onFileSelected(String fileName, long offset) {
        // The returned instance is discarded; each later step fetches the singleton again.
        MockManager.getInstance();
        boolean playbackEnableRecording = PreferenceBooleanReader.getBoolean("SharedPreferences", "com_amap_bundle_horus_mock_playback_video", false);

        MockPlaybackConfig config = new MockPlaybackConfig();
        config.enableScreenRecording = playbackEnableRecording;
        MockFace.setMockPlaybackConfig(config);

        MockManager mockManager2 = MockManager.getInstance();
        boolean customScreenshot = PreferenceBooleanReader.getBoolean("SharedPreferences", "com_amap_bundle_horus_mock_use_system_logscreenshot", false);

        mockManager2.recordController.configureCase(customScreenshot);

        MockManager mockManager3 = MockManager.getInstance();
        boolean caseMode = PreferenceBooleanReader.getBoolean("SharedPreferences", "com_amap_bundle_horus_mock_case", false);

        MockRecordController recordController = mockManager3.recordController;
        // The playback ratio is reset to 1.0 on every run, and the play-with-record-config switch
        // is read from its setting; the stored fields and MockFace are kept in step.
        MockFace.setMockPlaybackRatio(recordController.playbackRatio = 1.0f);
        MockFace.setPlayWithRecordConfigEnable(recordController.playbackPaused = PreferenceBooleanReader.getBoolean("SharedPreferences", "com_amap_bundle_horus_use_record_config_switch", false));

        // The case switch chooses which MockFace run call receives the file name and offset.
        if (caseMode) {
           MockFace.runMockCase(fileName, offset);
        } else {
           MockFace.runMockPlayback(fileName, offset);
        }
    }
}
