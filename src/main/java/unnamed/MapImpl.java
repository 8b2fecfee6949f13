package unnamed;

import java.util.HashMap;

/**
 * The parameter map of a log or report line; toString gives "{key=value, ...}".
 */
public class MapImpl<K, V> extends HashMap<K, V> implements ParamMap {
}
