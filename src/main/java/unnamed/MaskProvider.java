/*
 * Supplies a view and a RectF used for masking.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

public interface MaskProvider {
    View getMaskView();

    RectF getMaskRect();
}
