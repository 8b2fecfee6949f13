package unnamed;

/**
 * A channel back to the page that a timed event answers on.
 */
public interface JsReplyChannel {
}
