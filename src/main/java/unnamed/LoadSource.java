package unnamed;

import android.graphics.Color;

/**
 * Origin of a loaded item, each one paired with an android.graphics.Color value held in color.
 */
public enum LoadSource {

    MEMORY(Color.GREEN),

    DISK(Color.BLUE),

    NETWORK(Color.RED);

    public final int color;

    LoadSource(int color) {
        this.color = color;
    }

    /**
     * Builds a new array on each call, in declaration order.
     */
    public static LoadSource[] all() {
        return new LoadSource[]{
                MEMORY,
                DISK,
                NETWORK
        };
    }
}
