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
    public VideoRecordListener recorderSetting;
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
    /** Loads the album covers and media thumbnails. */
    public ImageLoader imageLoader = new GlideImageLoader();

    /** The settings of the session that create started last, read by the album and recorder pages. */
    private static RecorderSettings current = new RecorderSettings();

    private RecorderSettings() {
    }

    /** Starts a session with fresh settings; they become the current ones. */
    public static RecorderSettings create() {
        current = new RecorderSettings();
        return current;
    }

    public static RecorderSettings getInstance() {
        return current;
    }

    public void setListeners(Set<CacheListener> listeners) {
        this.listeners = listeners;
    }
}
