/*
 * Declares a lookup that returns a Logger6 for a given string.
 */
package unnamed;

public interface PageState {
    Logger6 getLogger(String str);
}
