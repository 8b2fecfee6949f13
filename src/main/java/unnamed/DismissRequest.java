package unnamed;

import android.view.View;

/**
 * A request to close one screen of the navigator, optionally with the route's hide animation.
 * The navigator fills in the record, class and view of the screen when it handles the request.
 */
public final class DismissRequest {
    public final WeakViewRef target;
    public final boolean animate;
    public final TransitionSpec spec;
    public AnimationProvider transition;
    public ScreenNavigator.ScreenRecord record;
    public Class<?> presenterClass;
    public View view;

    public DismissRequest(WeakViewRef target, RouteState state, boolean animate) {
        this.target = target;
        // A missing or inactive route state dismisses without animation.
        this.animate = animate && state != null && state.isActive;
        this.spec = state != null ? state.routeStatus : null;
        this.transition = state != null ? state.routeInfo : null;
    }
}
