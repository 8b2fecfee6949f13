package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;

import com.autonavi.map.suspend.refactor.ISuspendEventController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The main map's floating widgets hear the events sent through the suspend event controller.
 */
public class SuspendEventControllerWrapperTest {

    @Test
    public void trafficListenersHearChangesUntilRemoved() {
        SuspendEventControllerWrapper controller = new SuspendEventControllerWrapper();
        final List<Boolean> states = new ArrayList<>();
        ISuspendEventController.ITrafficConditionStateListener listener = states::add;
        controller.addTrafficConditionStateListener(listener);
        controller.addTrafficConditionStateListener(listener);

        controller.notifyTrafficConditionStateChange(true);
        controller.removeTrafficConditionStateListener(listener);
        controller.notifyTrafficConditionStateChange(false);

        assertEquals(1, states.size());
        assertEquals(Boolean.TRUE, states.get(0));
    }

    @Test
    public void compassDrawerAndOrientationListenersAreCalled() {
        SuspendEventControllerWrapper controller = new SuspendEventControllerWrapper();
        final int[] paints = new int[1];
        final int[] dismissals = new int[1];
        final List<Boolean> orientations = new ArrayList<>();
        controller.addCompassEventListener(() -> paints[0]++);
        controller.addMapLayerDrawerDismissListener(() -> dismissals[0]++);
        controller.addOrientationChangeListener(orientations::add);

        controller.paintCompass(1);
        controller.doPaintCompass();
        controller.dismissMapLayerDrawer();
        controller.onOrientationChanged(true);

        assertEquals(2, paints[0]);
        assertEquals(1, dismissals[0]);
        assertEquals(1, orientations.size());
        assertEquals(Boolean.TRUE, orientations.get(0));
    }
}
