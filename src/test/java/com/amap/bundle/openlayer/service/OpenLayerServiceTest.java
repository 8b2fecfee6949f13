package com.amap.bundle.openlayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.amap.api.services.support.BundleServiceManager;
import com.autonavi.bundle.openlayer.api.IOpenLayerService;
import com.cynetia.solution.R;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Behind the config, on the main view's map, the traffic layer toggle says what it did and the layer
 * stays as it was set; asking for the state the layer is already in does and says nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class OpenLayerServiceTest {

    private static String lastToast() {
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
    }

    @Test
    public void theTrafficToggleSaysWhatItDidAndStays() throws Exception {
        Activity main = BehindConfig.mainView();
        IOpenLayerService layers = BundleServiceManager.getInstance().getBundleService(IOpenLayerService.class);

        layers.changeTrafficLayerSwitch(true);
        assertEquals(main.getString(R.string.map_layer_traffic_layer_is_opened_new), lastToast());
        assertTrue(layers.isTrafficLayerChecked());

        ShadowToast.reset();
        layers.changeTrafficLayerSwitch(true);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());

        layers.changeTrafficLayerSwitch(false);
        assertEquals(main.getString(R.string.map_layer_traffic_layer_is_closed_new), lastToast());
        assertFalse(layers.isTrafficLayerChecked());
    }
}
