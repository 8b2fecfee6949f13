package com.autonavi.scheduler.api;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An idle task waits in the serial queue while IO work runs, and runs once that work is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ParallelTaskSchedulerTest {

    @Test
    public void anIdleTaskRunsOnceTheIoWorkIsDone() throws Exception {
        ParallelTaskScheduler scheduler = new ParallelTaskScheduler();
        final CountDownLatch ioMayEnd = new CountDownLatch(1);
        CountDownLatch idleRan = new CountDownLatch(1);
        scheduler.dispatch(new TaskRunnable(new AMapTask(37, () -> {
            try {
                ioMayEnd.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }, "io")), scheduler.ioQueue);
        AMapTask idle = new AMapTask(40, idleRan::countDown, "idle");
        idle.priority = AMapTask.Priority.IDLE;
        scheduler.dispatch(new TaskRunnable(idle), scheduler.parallelQueue);

        ioMayEnd.countDown();
        assertTrue(idleRan.await(5, TimeUnit.SECONDS));
    }
}
