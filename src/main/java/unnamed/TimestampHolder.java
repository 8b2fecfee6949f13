/*
 * Base type giving subclasses a public, mutable long timestamp.
 */
package unnamed;

public abstract class TimestampHolder {
    public long timestamp;
}
