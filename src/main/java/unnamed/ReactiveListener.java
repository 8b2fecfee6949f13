/*
 * Callback pair receiving a ShortSink item and an audio record lifecycle callback.
 */
package unnamed;

import com.valdevia.android.record.api.AudioRecordLifecycleCallback;

public interface ReactiveListener {
    void onNext(ShortSink retiresink);

    void onSubscribe(AudioRecordLifecycleCallback query);
}
