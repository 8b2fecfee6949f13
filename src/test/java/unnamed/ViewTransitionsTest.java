package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Opening a screen slides the new one in from the right and the covered one out to the left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewTransitionsTest {

    static float startX(View view) {
        Animation animation = view.getAnimation();
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(0, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void openingAScreenSlidesItInFromTheRight() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        container.layout(0, 0, 100, 100);
        View covered = new View(container.getContext());
        View opened = new View(container.getContext());
        container.addView(covered);
        ArrayList<View> views = new ArrayList<>();
        views.add(covered);
        ArrayList<View> pending = new ArrayList<>();
        pending.add(opened);
        new ViewTransitions(container).runHideTransition(new ViewTransitions.HideTransition(null,
                new SlideAnimationFactory(), views, pending, () -> { }));
        assertEquals(100f, startX(opened), 0.01f);
        assertEquals(0f, startX(covered), 0.01f);
        Transformation end = new Transformation();
        covered.getAnimation().getTransformation(300, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        assertEquals(-100f, values[Matrix.MTRANS_X], 0.01f);
    }
}
