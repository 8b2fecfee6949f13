package com.valdevia.router.generated;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.Ajx3ServiceImpl;
import unnamed.AppContext;
import unnamed.AppInstallHandler;
import unnamed.MemoryLeakService;
import unnamed.ObjectFactory;
import unnamed.RaphaelMemoryService;
import unnamed.ServiceLookup;

/**
 * The service registry runs the registrars (ServiceLoaderInit) on its first lookup; the memory leak
 * service that the memoryleak AJX module asks for is then the component made for it (as the
 * component dispatcher makes components, with the app's environment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ServiceLoaderInitTest {

    @Test
    public void memoryLeakServiceIsRegistered() {
        List<MemoryLeakService> made = ServiceLookup.getServices(MemoryLeakService.class, new ObjectFactory() {
            @NonNull
            @Override
            public <T> T create(@NonNull Class<T> clazz) throws Exception {
                return clazz.getConstructor(AppContext.class).newInstance((AppContext) null);
            }
        });
        assertTrue(made.get(0) instanceof RaphaelMemoryService);
        assertSame(made.get(0), ServiceLookup.getDefaultImpl(MemoryLeakService.class));
    }

    @Test
    public void appInstallHandlerIsTheAjxComponentsOne() {
        assertTrue(ServiceLookup.getDefaultImpl(AppInstallHandler.class) instanceof Ajx3ServiceImpl);
    }
}
