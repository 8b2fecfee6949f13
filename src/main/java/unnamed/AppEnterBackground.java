package unnamed;

/**
 * Whether the app is in the background, as the activity lifecycle tracking sees it.
 */
public final class AppEnterBackground {
    private AppEnterBackground() {
    }

    public static boolean isBackground() {
        return !ActivityLifecycleManager.getInstance().isForeground();
    }
}
