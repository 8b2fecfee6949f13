package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dtf.face.verify.IVerifyResultCallBack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The face capture ends with one result to the host: the first code is handed on, later ones
 * (a timeout after the page closed, say) are dropped until the next capture starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FaceCaptureStateTest {

    @Test
    public void onlyTheFirstResultReachesTheHost() {
        List<String> codes = new ArrayList<>();
        FaceVerifyManager.getInstance().verifyCallback = new IVerifyResultCallBack() {
            @Override
            public void sendResAndExit(String code, String message) {
                codes.add(code + ":" + message);
            }
        };
        FaceCaptureState manager = FaceCaptureState.getInstance();
        manager.resultSent = false;
        manager.completed.set(false);
        manager.transitionTo(FaceVerifyStep.INIT);
        assertEquals(FaceVerifyStep.INIT, manager.transitionTo(FaceVerifyStep.FACE_CAPTURING));

        manager.finishWithResult("Z1001", "init failed");
        manager.sendResultAndExit("Z1006", "");

        assertEquals(1, codes.size());
        assertEquals("Z1001:init failed", codes.get(0));
        assertTrue(manager.completed.get());
        assertEquals(FaceVerifyStep.RET, manager.workState);
    }
}
