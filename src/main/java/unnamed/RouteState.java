/*
 * Holds a route's active flag together with its info and status objects.
 */
package unnamed;

public final class RouteState {
    public boolean isActive;
    public AnimationProvider routeInfo;
    public TransitionSpec routeStatus;

}
