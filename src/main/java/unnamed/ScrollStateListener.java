package unnamed;

import com.amap.api.services.support.ImmersiveModelInfo;

/**
 * Follows a slide view's scroll: its start, the item under the cursor while it moves, and the
 * item it stops on (null between items).
 */
public interface ScrollStateListener {
    void onScrollStart();

    void onScroll(ImmersiveModelInfo.a item);

    void onScrollFinish(ImmersiveModelInfo.a item);
}
