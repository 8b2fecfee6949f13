package com.autonavi.link.adapter.client.usbnet.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * While connected, the host is pinged; when it answers, the next ping is set for PING_INTERVAL
 * later. A connect right after a stop starts a new attempt even while the old one is still ending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class UsbNetManagerTest {
    @Test
    public void answeringHostIsPingedAgain() throws Exception {
        UsbNetManager manager = UsbNetManager.getInstance();
        set(manager, "mHostIp", "127.0.0.1");
        set(manager, "mIsConnecting", true);
        Field handlerField = UsbNetManager.class.getDeclaredField("mStateHandler");
        handlerField.setAccessible(true);
        Handler handler = (Handler) handlerField.get(manager);
        handler.sendEmptyMessage(103);

        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!handler.hasMessages(103) && System.currentTimeMillis() < end);
        assertTrue(handler.hasMessages(103));
        assertTrue(manager.IsIsConnected());
        set(manager, "mIsConnecting", false);
    }

    @Test
    public void startRightAfterStopStartsANewAttempt() throws Exception {
        UsbNetManager manager = UsbNetManager.getInstance();
        Field threadField = UsbNetManager.class.getDeclaredField("mRequestThread");
        threadField.setAccessible(true);
        Thread first;
        Thread second;
        // Holding the manager keeps the old attempt waiting to report its end, so it is still
        // running when the new connect comes.
        synchronized (manager) {
            manager.startConnect();
            first = (Thread) threadField.get(manager);
            long end = System.currentTimeMillis() + 20000;
            while (first.getState() != Thread.State.BLOCKED && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            manager.stopConnect();
            manager.startConnect();
            second = (Thread) threadField.get(manager);
        }
        assertNotNull(second);
        assertNotSame(first, second);
        manager.stopConnect();
        first.join(10000);
        second.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = UsbNetManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
