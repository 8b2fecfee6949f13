package com.amap.location.sdk.monitor.phonestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.support.uptunnel.IUpTunnel;
import com.amap.location.support.uptunnel.UpTunnel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * On start the collector reports the phone state that it has just collected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PhoneStateCollectorTest {

    @Test
    public void startReportsTheCollectedState() {
        LocationContext.init(RuntimeEnvironment.getApplication(), null);
        final List<String> events = new ArrayList<>();
        UpTunnel.setImpl((IUpTunnel) Proxy.newProxyInstance(IUpTunnel.class.getClassLoader(),
                new Class<?>[]{IUpTunnel.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if ("reportEvent".equals(method.getName()) && (int) args[0] == 110131) {
                            events.add(new String((byte[]) args[1]));
                        }
                        return method.getReturnType() == long.class ? 0L : null;
                    }
                }));
        try {
            PhoneStateCollector collector = new PhoneStateCollector(Looper.getMainLooper());
            collector.start();
            shadowOf(Looper.getMainLooper()).idle();
            collector.stop();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            UpTunnel.setImpl(null);
        }

        assertEquals(1, events.size());
        // airplane,gnss,status,network,permission,bluetooth,dim as PhoneStateBuilder writes it
        assertTrue(events.get(0), events.get(0).matches("phone status:-?\\d+(,-?\\d+){6},action=-1"));
    }
}
