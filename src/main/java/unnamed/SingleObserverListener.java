/*
 * Callbacks receiving a SampleSink on subscribe, then an AudioRecordListener2 on success.
 */
package unnamed;

public interface SingleObserverListener {
    void onSubscribe(SampleSink disposable);

    void onSuccess(AudioRecordListener2 o);
}
