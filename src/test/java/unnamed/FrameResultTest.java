package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A frame is valid when it has a position and a landscape size; an empty frame is not. */
public class FrameResultTest {

    static FrameResult frame(int left, int top, int width, int height) {
        FrameResult frame = new FrameResult();
        frame.left = left;
        frame.top = top;
        frame.width = width;
        frame.height = height;
        return frame;
    }

    @Test
    public void aPlacedLandscapeFrameIsValidAndAnEmptyOneIsNot() {
        assertTrue(frame(10, 20, 300, 200).isValid());
        assertFalse(frame(0, 0, 0, 0).isValid());
        assertFalse(frame(10, 20, 200, 300).isValid());
    }
}
