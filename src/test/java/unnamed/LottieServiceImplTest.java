package unnamed;

import static org.junit.Assert.assertEquals;

import com.airbnb.lottie.lite.LottieComposition;

import org.junit.Test;

public class LottieServiceImplTest {

    @Test
    public void framesBecomeProgressWithinTheAnimationsFrameRange() {
        LottieComposition composition = new LottieComposition(100, 100, 10f, 70f, 30f, null);
        assertEquals(0f, LottieServiceImpl.frameToProgress(composition, 10f), 0.0001f);
        assertEquals(0.5f, LottieServiceImpl.frameToProgress(composition, 40f), 0.0001f);
        assertEquals(1f, LottieServiceImpl.frameToProgress(composition, 70f), 0.0001f);
        // Frames outside the range are clamped.
        assertEquals(0f, LottieServiceImpl.frameToProgress(composition, 0f), 0.0001f);
        assertEquals(1f, LottieServiceImpl.frameToProgress(composition, 500f), 0.0001f);
    }

    @Test
    public void anEmptyFrameRangeGivesTheStart() {
        LottieComposition composition = new LottieComposition(100, 100, 5f, 5f, 30f, null);
        assertEquals(0f, LottieServiceImpl.frameToProgress(composition, 5f), 0.0001f);
    }
}
