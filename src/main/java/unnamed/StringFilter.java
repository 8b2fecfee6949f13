/*
 * Single-method interface that maps one string to another.
 */
package unnamed;

public interface StringFilter {
    String filter(String filter);
}
