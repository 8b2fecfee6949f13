/*
 * Listener interface with two no-argument callbacks, onAppear and onCover, both required of
 * implementers.
 */
package unnamed;

public interface PageVisibilityListener {
    void onAppear();
    void onCover();

}
