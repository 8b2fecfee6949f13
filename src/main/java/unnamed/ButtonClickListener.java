package unnamed;

import com.valdevia.android.alert.AlertViewLayer;

/**
 * Told which button of an alert was pressed (0 the first, 1 the second), and when the alert is
 * dismissed (with the button index, or -1 when it was cancelled).
 */
public interface ButtonClickListener {
    void onButtonClick(AlertViewLayer layer, int which);

    void onDismiss(AlertViewLayer layer, int which);
}
