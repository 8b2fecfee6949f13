/*
 * Declares a single accessor that returns a name as a string.
 */
package unnamed;

public interface Nameable {
    String getName();
}
