package unnamed;

import com.amap.bundle.immersiverender.ui.components.recyclerview.IRSnapHelper;
import com.amap.bundle.immersiverender.ui.components.recyclerview.SnapLayoutManager;

/**
 * The snap helper's listener bound to the layout manager whose items it snaps.
 */
public class LayoutSnapListener implements IRSnapHelper.SnapListener {

    public final SnapLayoutManager layoutManager;

    public LayoutSnapListener(SnapLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
