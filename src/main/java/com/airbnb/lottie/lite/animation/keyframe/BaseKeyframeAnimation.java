package com.airbnb.lottie.lite.animation.keyframe;

import com.amap.api.services.support.Keyframe;
import com.amap.api.services.support.ValueHolder2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An animated value over a list of keyframes. The progress (0-1 over the whole animation) picks
 * the keyframe, and the subclass interpolates inside it. The short member names are the ones the
 * keyframe classes of this trimmed copy override: a(float) sets the progress, e() gives the value,
 * f() tells the listeners, a(Keyframe, float) interpolates one keyframe and b() is the progress
 * where the last keyframe ends.
 */
public abstract class BaseKeyframeAnimation<K, A> {

    /** Told each time the value may have changed. */
    public interface AnimationListener {
        void onValueChanged();
    }

    public final List<AnimationListener> listeners = new ArrayList<>(1);
    public final List<? extends Keyframe<K>> keyframes;
    /** The progress, 0-1. */
    public float d = 0f;
    /** Replaces the computed value when set. */
    public ValueHolder2<A> e;
    private Keyframe<K> cachedKeyframe;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes == null ? Collections.<Keyframe<K>>emptyList() : keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    /** Sets the value callback that replaces the computed value. */
    public void a(ValueHolder2<A> valueCallback) {
        this.e = valueCallback;
    }

    /** Sets the progress, kept between the first keyframe's start and the last one's end. */
    public void a(float progress) {
        if (keyframes.isEmpty()) {
            return;
        }
        float start = startProgress();
        float end = b();
        if (progress < start) {
            progress = start;
        } else if (progress > end) {
            progress = end;
        }
        if (progress == d) {
            return;
        }
        d = progress;
        f();
    }

    /** Tells every listener that the value may have changed. */
    public void f() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /** The keyframe that holds the current progress. */
    public Keyframe<K> currentKeyframe() {
        if (cachedKeyframe != null && d >= cachedKeyframe.getStartProgress() && d < cachedKeyframe.getEndProgress()) {
            return cachedKeyframe;
        }
        Keyframe<K> keyframe = keyframes.get(keyframes.size() - 1);
        if (d < keyframe.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                keyframe = keyframes.get(i);
                if (d >= keyframe.getStartProgress() && d < keyframe.getEndProgress()) {
                    break;
                }
            }
        }
        cachedKeyframe = keyframe;
        return keyframe;
    }

    /** The progress inside the current keyframe, 0-1, through its interpolator; 0 for a hold keyframe. */
    public float keyframeProgress() {
        Keyframe<K> keyframe = currentKeyframe();
        if (keyframe.isHold()) {
            return 0f;
        }
        float span = keyframe.getEndProgress() - keyframe.getStartProgress();
        float linear = span <= 0f ? 0f : (d - keyframe.getStartProgress()) / span;
        return keyframe.interpolator == null ? linear : keyframe.interpolator.getInterpolation(linear);
    }

    private float startProgress() {
        return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
    }

    /** The progress at which the last keyframe ends. */
    public float b() {
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    /** The current value. */
    public A e() {
        if (keyframes.isEmpty()) {
            return null;
        }
        return a(currentKeyframe(), keyframeProgress());
    }

    public A getValue() {
        return e();
    }

    public float getProgress() {
        return d;
    }

    /** The value inside one keyframe at the given progress through it. */
    public abstract A a(Keyframe<K> keyframe, float keyframeProgress);
}
