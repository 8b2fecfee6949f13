/*
 * Callback receiving either a success result or a failure object.
 */
package unnamed;

public interface ResultCallback4 {
    void onSuccess(AudioDataCallback result);

    void onFailure(AudioRecordListener error);
}
