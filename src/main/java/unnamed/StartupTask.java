/*
 * A startup task, marked async and critical, that runs AppInitializer on the application context
 * and returns its own class name as the result.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StartupTask extends BaseStartupTask<String> {
    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public boolean isCritical() {
        return true;
    }

    @Nullable
    @Override
    public String create(@NotNull Context context) {
        // Casting the application context to Application keeps the initializer off any
        // shorter-lived context that was passed in.
        AppInitializer.init((Application) context.getApplicationContext());
        return StartupTask.class.getSimpleName();
    }
}
