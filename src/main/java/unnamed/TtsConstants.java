package unnamed;

/**
 * Constants of the navigation TTS engine.
 */
public final class TtsConstants {
    /** Speaker parameter for resetSpeaker: empty, so the engine goes back to its built-in voice. */
    public static final String DEFAULT_SPEAKER_PARAM = "";

    private TtsConstants() {
    }
}
