package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.airbnb.lottie.lite.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.lite.model.animatable.AnimatableValue;
import com.airbnb.lottie.lite.parser.moshi.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class KeyframeAnimationFactoryTest {

    private static CacheEntry composition(float endFrame) {
        CacheEntry composition = new CacheEntry();
        composition.startFrame = 0f;
        composition.endFrame = endFrame;
        return composition;
    }

    /** A keyframe moves to its end value; a hold keeps its value; a bare number is static. */
    @Test
    public void floatKeyframesAnimateBetweenTheirValues() throws Exception {
        JsonReader reader = JsonReader.of("{\"a\":1,\"k\":[{\"t\":0,\"s\":[0],\"e\":[10]},"
                + "{\"t\":10,\"s\":[10],\"h\":1},{\"t\":20}]}");
        FloatAnimatableValue value = KeyframeAnimationFactory.createFloatValue(reader, composition(20f), false);
        assertEquals(2, value.keyframes.size());
        BaseKeyframeAnimation<Float, Float> animation = value.createAnimation();
        animation.a(0.25f);
        assertEquals(5f, animation.getValue(), 0.001f);
        animation.a(0.9f);
        assertEquals(10f, animation.getValue(), 0.001f);

        FloatAnimatableValue fixed = KeyframeAnimationFactory.createFloatValue(JsonReader.of("{\"k\":42}"), composition(20f), false);
        assertTrue(fixed.isStatic());
        assertEquals(42f, fixed.createAnimation().getValue(), 0.001f);
    }

    /** A position given as separate x and y is animated per axis. */
    @Test
    public void splitPositionAnimatesEachAxis() throws Exception {
        JsonReader reader = JsonReader.of("{\"x\":{\"k\":3},\"y\":{\"k\":[{\"t\":0,\"s\":[0],\"e\":[8]},{\"t\":20}]}}");
        AnimatableValue value = KeyframeParser.parseAnimatableValue(reader, composition(20f));
        BaseKeyframeAnimation<PointF, PointF> animation = value.createAnimation();
        animation.a(0.5f);
        PointF point = animation.getValue();
        assertEquals(3f * AnimationConstants.getDisplayDensity(), point.x, 0.001f);
        assertEquals(4f * AnimationConstants.getDisplayDensity(), point.y, 0.001f);
    }
}
