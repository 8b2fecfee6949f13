package com.valdevia.ajx3.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.valdevia.ajx3.views.Ajx3MultiQrScan;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AjxInitializer;
import unnamed.ServiceLookup;

/**
 * Behind the config the start has run AjxInitializer.init through (the views are registered and the
 * engine has the app's delegate, whose white list makes a page's modules); a page's h5Offline module
 * takes an H5 offline rule and answers it: an empty rule at once with code 3; a rule of two ids
 * (the app's business list being there) waits for the cloud config, whose offline switch is off
 * here, then is answered with code 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class ModuleH5OfflineTest {

    @Test
    public void aRuleIsTakenAndAnswered() {
        assertTrue(AjxInitializer.initialized);
        assertEquals(Ajx3MultiQrScan.class, Ajx.getInstance().getViewClass("multiqrscan"));
        ModuleH5Offline module = (ModuleH5Offline) Ajx.getInstance().getModuleIns(
                new AjxServiceContext(RuntimeEnvironment.getApplication(), "path://amap_bundle_h5/src/offline.page.js"),
                ModuleH5Offline.MODULE_NAME);
        List<Object> answers = new ArrayList<>();

        module.downH5OfflineResource("", args -> answers.add(args[0]));
        module.downH5OfflineResource("{\"h5Ids\":[3,5]}", args -> answers.add(args[0]));

        assertEquals(Collections.singletonList("{\"code\":3}"), answers);

        ServiceLookup.getDefaultImpl(ICloudConfigService.class).syncAjxCloudConfig("nativeDepend",
                "{\"nativeH5OptimizeANDH\":\"{\\\"h5OffLineConfig\\\":{\\\"h5OffLineEnable\\\":0}}\"}");
        assertEquals(Arrays.asList("{\"code\":3}", "{\"code\":2}"), answers);
    }
}
