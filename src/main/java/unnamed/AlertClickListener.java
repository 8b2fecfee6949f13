package unnamed;

import com.valdevia.widget.ui.AlertView;

/**
 * Receives clicks on alert buttons.
 */
public interface AlertClickListener {
    /**
     * click
     * @param view view
     * @param button The button that was clicked.
     */
    void onButtonClick(AlertView view, int button);
}
