// Stand-in for the outside SDK class PAGImageView (not served by any registry reached here): only the members the project calls.
package org.libpag;

public class PAGImageView {
    public PAGImageView() {
    }
    public void setRepeatCount(int a0) {
    }
    public void setRenderScale(float a0) {
    }
    public void setCurrentFrame(int a0) {
    }
    public boolean setPath(java.lang.String a0) {
        return false;
    }
    public void setComposition(org.libpag.PAGFile a0) {
    }
    public void play() {
    }
    public void pause() {
    }
    public int currentFrame() {
        return 0;
    }
    public boolean isPlaying() {
        return false;
    }
    public void addListener(org.libpag.PAGImageView.PAGImageViewListener a0) {
    }
    public static interface PAGImageViewListener {
    }
}
