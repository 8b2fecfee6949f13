/*
 * Declares setters for being visible and being clickable.
 */
package unnamed;

public interface VisibilityControl {
    void setClickable(boolean clickable);

    void setVisible(boolean visible);
}
