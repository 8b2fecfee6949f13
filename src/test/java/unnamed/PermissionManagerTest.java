package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.valdevia.android.permission.api.PermissionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PermissionManagerTest {

    /** An activity on the test application; the requests it gets are recorded by Robolectric. */
    public static final class HostActivity extends Activity {
        @Override
        public boolean shouldShowRequestPermissionRationale(String permission) {
            return false;
        }
    }

    static final class Recorder implements PermissionResultCallback {
        final List<PermissionResult> results = new ArrayList<>();
        final List<String> deniedWithRationale = new ArrayList<>();

        @Override
        public void onResult(PermissionResult result) {
            results.add(result);
        }

        @Override
        public void onPermissionDenied(List<String> permissions, String statement) {
            deniedWithRationale.addAll(permissions);
        }
    }

    @Test
    public void deniedRequestIsAnsweredOnceAndRemembered() {
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        PermissionManager manager = PermissionManager.getInstance();
        Recorder recorder = new Recorder();

        manager.requestPermissionWithTip(activity, Manifest.permission.CAMERA, "camera for scanning", recorder);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertTrue(recorder.results.isEmpty());

        PermissionRequestResult answer = manager.handlePermissionsResult(activity, request.requestCode,
                request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(1, recorder.results.size());
        assertTrue(recorder.results.get(0).isAllDenied());
        assertEquals(Manifest.permission.CAMERA, recorder.deniedWithRationale.get(0));
        assertEquals(Manifest.permission.CAMERA, answer.getPermissions()[0]);
        assertTrue(manager.isDeniedByUser(Manifest.permission.CAMERA));
        // No rationale to show any more: the user said "don't ask again".
        assertTrue(manager.isPermanentlyDenied(Manifest.permission.CAMERA));
        // The same code is answered only once.
        assertNull(manager.handlePermissionsResult(activity, request.requestCode,
                request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void grantedPermissionAnswersAtOnceAndWakesGrantListeners() {
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        PermissionManager manager = PermissionManager.getInstance();
        List<PermissionResult> granted = new ArrayList<>();
        manager.registerGrantListener(activity, Manifest.permission.RECORD_AUDIO, granted::add);
        assertTrue(granted.isEmpty());

        Recorder recorder = new Recorder();
        manager.requestPermission(activity, Manifest.permission.RECORD_AUDIO, recorder);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        manager.handlePermissionsResult(activity, request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(recorder.results.get(0).isAllAccept());
        assertEquals(1, granted.size());
        assertFalse(manager.isDeniedByUser(Manifest.permission.RECORD_AUDIO));

        Recorder again = new Recorder();
        manager.requestPermission(activity, Manifest.permission.RECORD_AUDIO, again);
        assertTrue(again.results.get(0).isAllAccept());
        assertTrue(manager.hasPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}));
    }
}
