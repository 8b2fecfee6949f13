package unnamed;

/**
 * An event the app hands to a scene bundle together with its activity-visibility event id.
 */
public class BundleEvent {
}
