package unnamed;

/**
 * Single untyped entry point; argument meaning and return value are set by each caller.
 */
public interface JsCallback3 {

    Object callback(Object... param);
}
