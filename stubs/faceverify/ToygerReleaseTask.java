// Stand-in for the face-verification SDK's ToygerReleaseTask: releases what the face capture held once its page is gone (the face
// engine itself is not to be had here).
package faceverify;

import com.dtf.toyger.base.face.ToygerFaceService;

import unnamed.FaceCaptureState;

public class ToygerReleaseTask implements Runnable {
    private final FaceCaptureState manager;

    public ToygerReleaseTask(FaceCaptureState manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ToygerFaceService service = manager.faceService;
        manager.faceService = null;
        if (service != null) {
            service.release();
        }
        manager.algoConfig.clear();
    }
}
