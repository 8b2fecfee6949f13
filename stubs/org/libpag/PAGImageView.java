// Stand-in for libpag's PAGImageView (the PAG renderer is not to be had here): it keeps the
// composition, frame, scale and play state and tells its listeners, but draws nothing.
package org.libpag;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGImageView extends View {
    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final List<PAGImageViewListener> listeners = new ArrayList<>();
    private PAGFile composition;
    private int repeatCount = 1;
    private float renderScale = 1f;
    private int currentFrame;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public void setComposition(PAGFile file) {
        composition = file;
        currentFrame = 0;
    }

    /** Loads the PAG file at the path; false when it is missing or not a PAG file. */
    public boolean setPath(String path) {
        PAGFile file = PAGFile.Load(path);
        if (file == null) {
            return false;
        }
        setComposition(file);
        return true;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setRenderScale(float scale) {
        renderScale = scale;
    }

    public void setCurrentFrame(int frame) {
        currentFrame = Math.max(0, frame);
    }

    public int currentFrame() {
        return currentFrame;
    }

    public void play() {
        if (composition == null || playing) {
            return;
        }
        playing = true;
        for (PAGImageViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationStart(this);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        for (PAGImageViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationCancel(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void addListener(PAGImageViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGImageViewListener listener) {
        listeners.remove(listener);
    }
}
