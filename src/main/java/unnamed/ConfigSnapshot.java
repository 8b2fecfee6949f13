package unnamed;

/**
 * Copies fields out of a RouteState at construction. A null state counts as disabled, with null
 * options and listener.
 */
public class ConfigSnapshot {
    public ScreenItem helper;
    public final boolean enabled;
    public final TransitionSpec options;
    public AnimationProvider listener;

    public ConfigSnapshot(RouteState config) {
        this.enabled = config != null && config.isActive;
        this.options = config != null ? config.routeStatus : null;
        this.listener = config != null ? config.routeInfo : null;
    }
}
