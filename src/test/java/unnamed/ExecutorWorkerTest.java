package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ExecutorWorkerTest {

    @Test
    public void runsATaskTrackedByItsParentAndNoneOnceTheParentIsDisposed() throws Exception {
        ExecutorWorker worker = new ExecutorWorker(Executors.defaultThreadFactory());
        try {
            DisposableContainer parent = new DisposableContainer();
            final CountDownLatch ran = new CountDownLatch(1);
            worker.scheduleActual(new Runnable() {
                @Override
                public void run() {
                    ran.countDown();
                }
            }, 0L, TimeUnit.MILLISECONDS, parent);
            assertTrue(ran.await(5, TimeUnit.SECONDS));

            parent.dispose();
            final CountDownLatch refused = new CountDownLatch(1);
            worker.scheduleActual(new Runnable() {
                @Override
                public void run() {
                    refused.countDown();
                }
            }, 0L, TimeUnit.MILLISECONDS, parent);
            assertFalse(refused.await(300, TimeUnit.MILLISECONDS));
        } finally {
            worker.dispose();
        }
    }
}
