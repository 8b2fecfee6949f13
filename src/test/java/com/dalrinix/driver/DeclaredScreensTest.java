package com.dalrinix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The screens that the host or an SDK starts by name resolve from the manifest and open: the
 * driver screens and the url parser's, and the entry activities that WeChat and DingTalk call back
 * under the app's package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class DeclaredScreensTest {

    @Test
    public void declaredScreensResolveAndOpen() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        int opened = 0;
        for (ActivityInfo info : pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.startsWith("com.dalrinix.driver.") || info.name.startsWith("com.example.urlparser.")) {
                Intent intent = new Intent().setClassName(pkg, info.name);
                assertNotNull(info.name, pm.resolveActivity(intent, 0));
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                opened++;
            }
        }
        assertEquals(56, opened);
        for (String entry : new String[] {".wxapi.WXEntryActivity", ".wxapi.WXPayEntryActivity", ".ddshare.DDShareActivity"}) {
            ActivityInfo alias = pm.getActivityInfo(new ComponentName(pkg, pkg + entry), 0);
            assertEquals("com.dalrinix.driver" + entry, alias.targetActivity);
        }
    }
}
