package com.valdevia.ajx3.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.valdevia.ajx3.views.Ajx3MultiQrScan;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.AjxInitializer;

/**
 * Behind the config the start has run AjxInitializer.init through (the views are registered and the
 * engine has the app's delegate, whose white list makes a page's modules); a page's h5Offline module
 * takes an H5 offline rule and answers it: an empty rule with code 3, a rule of two ids with their
 * statuses (the app's package list asset is not here, so nothing is updated: code 0), a malformed
 * one with code 0 alone.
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
        module.downH5OfflineResource("{\"h5Ids\":[3,", args -> answers.add(args[0]));

        assertEquals("{\"code\":3}", answers.get(0));
        assertEquals("{\"code\":0,\"result\":[{\"h5Id\":3,\"code\":-1},{\"h5Id\":5,\"code\":-1}]}", answers.get(1));
        assertEquals("{\"code\":0}", answers.get(2));
    }
}
