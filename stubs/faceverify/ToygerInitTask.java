// Stand-in for the face-verification SDK's ToygerInitTask: once the camera answers, it starts the face engine on it and tells the
// page whether that worked. The face engine is not to be had here, so the start fails whenever
// there is no camera or no engine, and the page ends the flow as it does for a failed start.
package faceverify;

import android.content.Context;

import unnamed.FaceVerifyCamera;
import unnamed.FaceCaptureState;
import unnamed.ResultCallback5;

public class ToygerInitTask implements ResultCallback5<FaceVerifyCamera> {
    private final FaceCaptureState manager;
    private final Context context;
    private final ResultCallback5<Boolean> callback;

    public ToygerInitTask(FaceCaptureState manager, Context context, ResultCallback5<Boolean> callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(FaceVerifyCamera camera) {
        // No face engine: the service stays unset and the manager uninitialised.
        manager.initialized = false;
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
