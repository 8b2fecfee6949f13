package com.yunos.carkitservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.CarKitCallback;
import unnamed.CarKitInterface;

/**
 * Clients of the car kit service register under an id: a second registration under the same id
 * replaces the first, which is told so, and every client hears the ids registered; a signed-in
 * account outlives the service. A client outside the app finds the service by its action and
 * binds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CarKitServiceTest {
    private final List<String> heard = new ArrayList<>();

    private CarKitCallback client(String name) {
        return (CarKitCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CarKitCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onReplaced")) {
                        heard.add(name + " replaced");
                    } else if (method.getName().equals("onClientsChanged")) {
                        heard.add(name + " clients " + args[0]);
                    }
                    return null;
                });
    }

    @Test
    public void registrationsAndSignInGoThroughTheBinder() throws Exception {
        CarKitService service = Robolectric.setupService(CarKitService.class);
        CarKitInterface binder = (CarKitInterface) service.onBind(new Intent());

        assertEquals(0, binder.registerClient(5, client("first")));
        assertEquals(2, binder.registerClient(5, client("second")));
        binder.registerClient(9, client("other"));
        assertEquals(List.of("first clients [5]", "first replaced", "second clients [5]",
                "second clients [5, 9]", "other clients [5, 9]"), heard);

        binder.login("driver", "token");
        service.onDestroy();
        assertEquals("driver", Robolectric.setupService(CarKitService.class).state.account);
    }

    @Test
    @Config(application = BehindConfig.class)
    public void aClientOutsideTheAppFindsAndBindsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.yunos.carkitservice.CarKitService").setPackage(app.getPackageName());
        ServiceInfo found = app.getPackageManager().resolveService(intent, 0).serviceInfo;
        assertEquals(CarKitService.class.getName(), found.name);
        assertTrue(found.exported);

        CarKitInterface binder = (CarKitInterface) Robolectric.buildService(CarKitService.class, intent)
                .create().bind().get().onBind(intent);
        assertEquals(0, binder.registerClient(3, client("car app")));
        assertEquals(List.of("car app clients [3]"), heard);
    }
}
