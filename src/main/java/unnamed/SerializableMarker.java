/*
 * Marker interface that adds no methods, so implementing it just makes a type Serializable.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableMarker extends Serializable {
}
