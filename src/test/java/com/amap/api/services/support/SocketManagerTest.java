package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.yunos.carkitsdk.ConnectionStatusInfo;
import com.yunos.carkitsdk.TransferInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.CarKitCallback;

/**
 * What the car says over the link reaches the phone's clients: its introduction connects, a file
 * it offers goes to the client it names until the car calls it off, and losing Wi-Fi forgets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SocketManagerTest {
    private final List<String> heard = new ArrayList<>();

    private CarKitCallback client() {
        return (CarKitCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CarKitCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onConnectionStatus")) {
                        ConnectionStatusInfo info = (ConnectionStatusInfo) args[0];
                        heard.add("link " + info.status + " " + info.deviceName);
                    } else if (method.getName().equals("onTransferStatus")) {
                        TransferInfo info = (TransferInfo) args[0];
                        heard.add("file " + info.transferId + " " + info.status);
                    }
                    return null;
                });
    }

    private static void fromCar(SocketManager link, int what, Object obj) {
        link.handler.handleMessage(link.handler.obtainMessage(what, obj));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCarsWordsReachTheClients() {
        SocketManager link = new SocketManager();
        link.context = RuntimeEnvironment.getApplication();
        link.scheduler = new TaskScheduler(link);
        link.clients.put(7L, client());
        link.connIds.add(7L);

        fromCar(link, 4097, new CarInfoMessage("car", "1", "mac", true, false, true, 0));
        assertEquals(SocketManager.STATE_CONNECTED, link.state);

        fromCar(link, 4097, new FileTransferMessage(42, 3L, 7L, 100L, "a.txt", "text/plain"));
        assertTrue(link.scheduler.completedTasks.containsKey(42));

        fromCar(link, 4097, new TransferCommand(42, 9, false));
        assertTrue(link.scheduler.completedTasks.isEmpty());

        fromCar(link, 4113, null);
        assertEquals(SocketManager.STATE_IDLE, link.state);
        assertEquals(List.of("link 1 car", "file 42 1", "file 42 5", "link 0 null"), heard);
    }
}
