package com.valdevia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The packaged manifest opens NewMapActivity from the launcher, under the app's label. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LauncherManifestTest {

    @Test
    public void launcherOpensTheMapActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());

        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);

        assertNotNull(info);
        assertEquals("com.valdevia.activity.NewMapActivity", info.activityInfo.name);
        assertEquals("Valdevia Map", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    }
}
