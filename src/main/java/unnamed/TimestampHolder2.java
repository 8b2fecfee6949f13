/*
 * Serializable holder of a single long, zero by default, printed as its plain decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class TimestampHolder2 implements Serializable {
    public long value = 0;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
