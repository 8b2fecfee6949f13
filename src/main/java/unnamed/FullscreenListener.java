/*
 * Listener that is told the new fullscreen state each time it toggles.
 */
package unnamed;

public interface FullscreenListener {
    void onToggle(boolean isFullscreen);
}
