package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dtf.face.ui.ToygerPortActivity;
import com.valdevia.app.BehindConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A caller asks the registered face verifier to verify a certify id: the face capture screen opens
 * and, with no face engine here, the capture's start fails and the caller is told so, each time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class FaceVerifyServiceImplTest {
    @Test
    public void verificationOpensTheScreenAndAnswersTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> results = new ArrayList<>();
        IFaceVerifyService verifier = ServiceLookup.getDefaultImpl(IFaceVerifyService.class);
        for (String certifyId : new String[]{"cert-7", "cert-8"}) {
            verifier.startFaceVerify(app, certifyId, args -> results.add(args[0]));
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(ToygerPortActivity.class.getName(), screen.getComponent().getClassName());
            ActivityController<ToygerPortActivity> controller =
                    Robolectric.buildActivity(ToygerPortActivity.class, screen).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(controller.get().isFinishing());
            controller.pause().stop().destroy();
        }

        assertEquals(2, results.size());
        JSONObject second = new JSONObject((String) results.get(1));
        assertEquals(false, second.getBoolean("isSuccess"));
        assertEquals("cert-8", second.getString("certifyId"));
        assertEquals("Z1001", second.getString("subCode"));
    }
}
