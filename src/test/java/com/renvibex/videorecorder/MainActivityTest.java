package com.renvibex.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.renvibex.videorecorder.widget.OperationLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class MainActivityTest {

    private static OperationLayout operationLayout(Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (OperationLayout) root.getChildAt(0);
    }

    private static void clickRecord(OperationLayout layout) {
        layout.getChildAt(0).performClick();
    }

    @Test
    public void recordingWithoutCameraAppCancels() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        clickRecord(operationLayout(activity));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void recordedClipIsCopiedAndItsPathReturned() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Record");
        Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, filter);
        OperationLayout layout = operationLayout(activity);

        clickRecord(layout);

        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.getAction());
        assertEquals(View.GONE, layout.getVisibility());

        Uri clip = Uri.parse("content://com.example.camera/clip/1");
        Shadows.shadowOf(activity.getContentResolver())
                .registerInputStream(clip, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent().setData(clip));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<String> paths = shadow.getResultIntent()
                .getStringArrayListExtra(MainActivity.EXTRA_RESULT_SELECTION_PATH);
        assertNotNull(paths);
        assertEquals(1, paths.size());
        assertEquals(4, new File(paths.get(0)).length());
    }
}
