package com.valdevia.lifecycle.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLifecycleEvent;
import unnamed.BaseModel;
import unnamed.ComponentLifecycleObserver;
import unnamed.LifecycleOwner;
import unnamed.ComponentLifecycleOwner;
import unnamed.TypedEventListener;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = ComponentApplicationTest.TestApp.class)
public class ComponentApplicationTest {

    public static class TestApp extends ComponentApplication {
    }

    static class Recorder implements TypedEventListener<BaseModel>, ComponentLifecycleObserver {
        final List<Object> owners = new ArrayList<>();
        final List<BaseModel> events = new ArrayList<>();

        @Override
        public void onEvent(@NonNull ComponentLifecycleOwner owner, @NonNull BaseModel event) {
            owners.add(owner);
            events.add(event);
        }
    }

    @Test
    public void applicationEventsReachRegisteredObservers() {
        Recorder recorder = new Recorder();
        LifecycleOwner.INSTANCE.onResult(recorder);
        TestApp app = new TestApp();
        app.onCreate();
        app.onTrimMemory(40);
        assertEquals(2, recorder.events.size());
        assertSame(app, recorder.owners.get(0));
        assertSame(AppLifecycleEvent.Create.INSTANCE, recorder.events.get(0));
        assertEquals(new AppLifecycleEvent.TrimMemory(40), recorder.events.get(1));
    }
}
