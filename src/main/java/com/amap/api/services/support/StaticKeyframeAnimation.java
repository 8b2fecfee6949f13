/*
 * Keyframe animation built with an empty keyframe list that answers every value request through
 * e() with the object fixed at construction. Progress is only stored, and b() always reports 1.0.
 */
package com.amap.api.services.support;

import androidx.annotation.Nullable;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;

import java.util.Collections;

public final class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A value;

    public StaticKeyframeAnimation(@Nullable Object obj, ValueHolder2 holder) {
        super(Collections.emptyList());
        a(holder);
        this.value = (A) obj;
    }

    @Override
    public final void a(float f) {
        this.d = f;
    }

    @Override
    public final A e() {
        return (A) this.e.put(this.value, this.value);
    }

    @Override
    public final void f() {
        // super.f() runs only once this.e is set.
        if (this.e != null) {
            super.f();
        }
    }

    @Override
    public final A a(Keyframe<K> keyframe, float f) {
        return e();
    }

    @Override
    public final float b() {
        return 1.0F;
    }

}
