package unnamed;

/**
 * Marker of the bridges between the pages' script and the app.
 */
public interface BaseJsBridge {
}
