/*
 * Declares one no-argument method, dispose, with no result.
 */
package unnamed;

public interface Disposable {
    public void dispose();
}
