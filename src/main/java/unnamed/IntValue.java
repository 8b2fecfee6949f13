/*
 * Mutable serializable holder for one int, printed as its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class IntValue implements Serializable {
    public int value;

    public IntValue() {
    }

    @Override
    public String toString() {
        int i = value;

        return String.valueOf(i);
    }
}
