package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The security service tells the collector that the app stopped when it goes to the background, and started when it comes back. */
public class SecurityServiceImplTest {

    @Test
    public void backgroundStopsAndForegroundStartsTheCollector() {
        final List<String> events = new ArrayList<>();
        SecuritySdkManager.dataCollector = new StatusListener() {
            @Override
            public void onStarted() {
                events.add("started");
            }

            @Override
            public void onStopped() {
                events.add("stopped");
            }
        };
        try {
            SecurityServiceImpl service = new SecurityServiceImpl(null);
            service.onAppBackground();
            service.onAppForeground();
        } finally {
            SecuritySdkManager.dataCollector = null;
        }
        assertEquals(Arrays.asList("stopped", "started"), events);
    }
}
