/*
 * An ArrayList that also carries one extra value; setValue stores it only while it is still null,
 * so once set it stays.
 */
package unnamed;

import java.util.ArrayList;

public class ValueList<T> extends ArrayList<T> {
    public Object value;

    public synchronized <V> void setValue(V value) {
        if (this.value == null) {
            this.value = value;
        }
    }

    public synchronized <V> V getValue() {
        return (V) value;
    }
}
