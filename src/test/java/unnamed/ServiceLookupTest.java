package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.List;

public class ServiceLookupTest {

    public interface Greeter {
        String greet();
    }

    public interface Named {
        String name();
    }

    /** One implementation under two interfaces, as the registrars register most components. */
    public static class FriendlyGreeter implements Greeter, Named {
        @Override
        public String greet() {
            return "hello";
        }

        @Override
        public String name() {
            return "friendly";
        }
    }

    public interface Plugin {
        int order();
    }

    public static class LowPlugin implements Plugin {
        final String arg;

        public LowPlugin() {
            this("default");
        }

        public LowPlugin(String arg) {
            this.arg = arg;
        }

        @Override
        public int order() {
            return 1;
        }
    }

    public static class HighPlugin implements Plugin {
        public HighPlugin() {
        }

        public HighPlugin(String arg) {
        }

        @Override
        public int order() {
            return 2;
        }
    }

    @Test
    public void registeredServiceIsFoundByItsInterfaceAndSharedAsSingleton() {
        ServiceRegistry4.register(Greeter.class, "Friendly", FriendlyGreeter.class, 100, true);
        ServiceRegistry4.registerService(Named.class, "Friendly", FriendlyGreeter.class, 100, true);

        Greeter greeter = ServiceLookup.getDefaultImpl(Greeter.class);
        assertNotNull(greeter);
        assertEquals("hello", greeter.greet());
        // The same singleton answers for both interfaces and under every lookup name.
        assertSame(greeter, ServiceManager.getDefaultImpl(Named.class));
        assertSame(greeter, ServiceLookup.getService(Greeter.class));
        assertSame(greeter, ServiceLocator.getDefaultImpl(Greeter.class));
    }

    @Test
    public void severalImplementationsComeInPriorityOrderButHaveNoDefault() {
        ServiceRegistry4.registerComponent(Plugin.class, "Low", LowPlugin.class, 10, false);
        ServiceRegistry4.registerService(Plugin.class, "High", HighPlugin.class, 20, false);

        List<Plugin> plugins = ServiceLookup.getServices(Plugin.class, new ObjectFactory() {
            @Override
            public <T> T create(Class<T> type) throws Exception {
                return type.getConstructor(String.class).newInstance("made by factory");
            }
        });
        assertEquals(2, plugins.size());
        assertEquals(1, plugins.get(0).order());
        assertEquals("made by factory", ((LowPlugin) plugins.get(0)).arg);
        // Two candidates: no default can be picked.
        assertNull(ServiceLookup.getDefaultImpl(Plugin.class));
        assertNull(ServiceLookup.getDefaultImpl(Runnable.class));
    }
}
