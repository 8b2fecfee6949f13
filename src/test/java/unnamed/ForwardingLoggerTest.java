package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForwardingLoggerTest {

    @Test
    public void callsBeforeTheDelegateWaitInTheQueueAndLaterOnesReachIt() {
        ServiceState state = new ServiceState();
        Logger6 logger = state.getLogger("net");

        logger.warn("retry {} of {}", 1, 3);
        logger.error("failed", new IllegalStateException());

        assertEquals(2, state.getTaskQueue().size());
        RequestState first = state.getTaskQueue().peek();
        assertEquals(LogLevel.WARN, first.getListener());
        assertSame(logger, first.getBody());
        assertEquals(2, first.args.length);

        final List<String> written = new ArrayList<>();
        Logger6 delegate = (Logger6) Proxy.newProxyInstance(Logger6.class.getClassLoader(),
                new Class<?>[]{Logger6.class}, (proxy, method, args) -> {
                    written.add(method.getName() + ":" + args[0]);
                    return null;
                });
        ((ForwardingLogger) logger).setDelegate(delegate);
        logger.error("after");

        assertEquals(Collections.singletonList("error:after"), written);
        assertEquals(2, state.getTaskQueue().size());
    }
}
