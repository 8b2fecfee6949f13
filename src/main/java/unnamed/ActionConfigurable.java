package unnamed;

/**
 * The action button a web page puts in its title bar: its text, icon and hint, and what a click
 * does. Pages give the parts they use; a click does nothing by default.
 */
public interface ActionConfigurable {
    default String getButtonText() {
        return null;
    }

    default String getIconUrl() {
        return null;
    }

    default String getHint() {
        return null;
    }

    /** Returns whether the click was handled. */
    default boolean onClick() {
        return performAction();
    }

    default boolean performAction() {
        return false;
    }
}
