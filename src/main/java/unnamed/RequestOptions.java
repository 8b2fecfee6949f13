package unnamed;

/**
 * The options a load starts from; Callback2's default factory hands out a fresh, empty one.
 */
public class RequestOptions {
}
