package unnamed;

/**
 * Receives an event for an item in the dialog.
 */
public interface ItemEventListener {
    /**
     * Called for an event on an item.
     *
     * @param alertDialog alert dialog
     * @param item        item position
     */
    void onItemEvent(CompatAlertDialog alertDialog, int item);
}
