package unnamed;

/**
 * A layer drawn on the map that can be shown or hidden and made clickable.
 */
public interface MapLayer {
    void setVisible(boolean visible);

    void setClickable(boolean clickable);
}
