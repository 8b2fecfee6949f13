package unnamed;

import java.util.Set;

/**
 * What one recorder/picker session is set up with (see RecorderBuilder): the media types, the
 * camera, album and recorder settings, the video size and how many recordings may still be made.
 */
public final class RecorderSettings {
    public Set<CacheListener> listeners;
    public ConfigBuilder cameraSetting;
    public ConfigItem albumSetting;
    public RecordListener2 recorderSetting;
    /** Video and picker settings; RecorderBuilder does not set them. */
    public Object videoSetting;
    public Object pickerSetting;
    /** Shows a message to the user instead of a plain toast. */
    public ResultListener4 toastCallback;
    public int videoWidth;
    public int videoHeight;
    public int audioMaxCount;
    /** Whether the recorder page opens with its animation. */
    public boolean animated = true;

    private RecorderSettings() {
    }

    public static RecorderSettings create() {
        return new RecorderSettings();
    }

    public void setListeners(Set<CacheListener> listeners) {
        this.listeners = listeners;
    }
}
