package unnamed;

import android.app.Application;

public class AppInitializer {
    /**
     * Intentionally empty; the application is not used.
     */
    public static void init(Application app) {
        // Nothing to set up here.
    }
}
