package com.autonavi.minimap.lite;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.amap.api.services.support.AssembleLoader;
import com.amap.api.services.support.LaunchTaskRunnable;
import com.autonavi.minimap.lite.AmapLaunchTaskScheduler.TaskKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A start step that the start runnable already loaded is not loaded again when the host asks for
 * its key; a core step is loaded on every ask.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AmapLaunchTaskSchedulerTest {

    static final class CountingLoader extends AssembleLoader {
        final boolean core;
        int loads;

        CountingLoader(boolean core) {
            this.core = core;
        }

        @Override
        public void load(Application application) {
            loads++;
        }

        @Override
        public String getLoaderName() {
            return "Counting";
        }

        @Override
        public boolean isCore() {
            return core;
        }
    }

    @After
    public void clear() {
        AmapLaunchTaskScheduler.INSTANCE.tasks.clear();
    }

    @Test
    public void stepLoadedAtStartRunsOnceCoreStepEachTime() {
        CountingLoader location = new CountingLoader(false);
        CountingLoader cityInfo = new CountingLoader(true);
        AmapLaunchTaskScheduler.INSTANCE.tasks.put(TaskKey.INIT_LOCATION, location);
        AmapLaunchTaskScheduler.INSTANCE.tasks.put(TaskKey.INIT_CITY_INFO, cityInfo);

        new LaunchTaskRunnable().run();
        AmapLaunchTaskScheduler.runTask(TaskKey.INIT_LOCATION);
        AmapLaunchTaskScheduler.runTask(TaskKey.INIT_CITY_INFO);

        assertEquals(1, location.loads);
        assertEquals(2, cityInfo.loads);
    }
}
