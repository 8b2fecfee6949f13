package unnamed;

import com.autonavi.wing.IBundleService;

/**
 * The audio bundle's service, looked up through the bundle service manager: the state of the
 * audio output that the audio logs carry.
 */
public interface AudioBundleService extends IBundleService {
    /** The name of the current voice's sub type, as logged under "subname". */
    String getSubName();

    /** Whether sound goes out through the speaker. */
    boolean isSpeakerOn();

    /** The audio mode of the system (AudioManager's mode). */
    int getAudioMode();
}
