/*
 * Decides whether a service intent action applies to a given page view.
 */
package unnamed;

public interface RouteMatcher {
    boolean accepts(String serviceIntentAction, PageView activityContext);
}
