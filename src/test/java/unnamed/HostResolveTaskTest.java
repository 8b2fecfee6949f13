package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.support.HostResolveTask;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class HostResolveTaskTest {

    @Test
    public void resolvedAddressesArriveOnTheServerThreadIpv4First() throws Exception {
        SocketEventLoop server = new SocketEventLoop("resolve-test");
        final AtomicReference<Thread> callbackThread = new AtomicReference<>();
        final AtomicReference<Exception> callbackError = new AtomicReference<>();
        final CountDownLatch called = new CountDownLatch(1);
        RequestHandle<InetAddress[]> future = new RequestHandle<>();
        future.setCallback((error, result) -> {
            callbackThread.set(Thread.currentThread());
            callbackError.set(error);
            called.countDown();
        });

        new HostResolveTask(server, "localhost", future).run();

        InetAddress[] addresses = future.get(5, TimeUnit.SECONDS);
        assertTrue(called.await(5, TimeUnit.SECONDS));
        assertTrue(addresses.length > 0);
        boolean seenV6 = false;
        for (InetAddress address : addresses) {
            if (!(address instanceof Inet4Address)) {
                seenV6 = true;
            } else {
                assertTrue("IPv4 after IPv6", !seenV6);
            }
        }
        assertSame(server.thread, callbackThread.get());
        assertNull(callbackError.get());
        assertTrue(future.isDone());
        assertTrue(!future.cancel());
    }

    @Test
    public void unknownHostFailsTheFutureAndACancelReachesTheParent() throws Exception {
        SocketEventLoop server = new SocketEventLoop("resolve-test");
        RequestHandle<InetAddress[]> future = new RequestHandle<>();
        // An unclosed IPv6 literal is refused without any lookup.
        new HostResolveTask(server, "[::1", future).run();
        try {
            future.get(10, TimeUnit.SECONDS);
            throw new AssertionError("resolved a malformed host");
        } catch (ExecutionException expected) {
            assertTrue(expected.getCause() != null);
        }

        RequestHandle<String> child = new RequestHandle<>();
        RequestHandle<String> parent = new RequestHandle<>();
        child.setParent(parent);
        assertTrue(child.cancel());
        assertTrue(parent.isCancelled());
        assertEquals(false, child.setComplete("late"));
    }
}
