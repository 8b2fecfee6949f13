/*
 * Receives one string result through onResult.
 */
package unnamed;

public interface SpeechAuthCallback {
    void onResult(String result);
}
