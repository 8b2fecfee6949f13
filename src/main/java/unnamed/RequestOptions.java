package unnamed;

/**
 * The options a load starts from; ImageLoaderBuilder's default factory hands out a fresh, empty one.
 */
public class RequestOptions {
}
