package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AppModuleBuilderTest {
    static final List<String> order = new ArrayList<>();

    public static class First extends BaseStartupTask<String> {
        @Override
        public boolean callCreateOnMainThread() {
            return true;
        }

        @Override
        public String create(Context context) {
            order.add("first");
            return "first-result";
        }
    }

    public static class Second extends BaseStartupTask<String> {
        Object fromFirst;

        @Override
        public boolean callCreateOnMainThread() {
            return true;
        }

        @Override
        public List<Class<? extends IStartupTask<?>>> dependencies() {
            return Collections.<Class<? extends IStartupTask<?>>>singletonList(First.class);
        }

        @Override
        public void onDependencyDone(IStartupTask<?> startup, Object result) {
            fromFirst = result;
        }

        @Override
        public String create(Context context) {
            order.add("second");
            return "second-result";
        }
    }

    public static class Later extends BaseStartupTask<String> {
        @Override
        public boolean callCreateOnMainThread() {
            return true;
        }

        @Override
        public boolean isDeferred() {
            return true;
        }

        @Override
        public String create(Context context) {
            order.add("later");
            return "later-result";
        }
    }

    @Test
    public void runsTasksInDependencyOrderAndKeepsDeferredOnesForServiceManager() {
        order.clear();
        Second second = new Second();
        // Added before its dependency: the sort, not the order of adding, decides.
        AppModuleBuilder builder = new AppModuleBuilder.Builder()
                .addModule(second)
                .addModule(new Later())
                .addModule(new First())
                .build(RuntimeEnvironment.getApplication());
        builder.prepare();
        builder.start();

        assertEquals(List.of("first", "second"), order);
        assertEquals("first-result", second.fromFirst);
        assertEquals("second-result", builder.getResult(Second.class));
        assertNull(builder.getResult(Later.class));

        ServiceManager.getInstance().start(Later.class);
        assertEquals(List.of("first", "second", "later"), order);
        assertEquals("later-result", builder.getResult(Later.class));
    }
}
