/*
 * Callback interface receiving the clicked alert view and an integer identifier.
 */
package unnamed;

import com.valdevia.widget.ui.AlertViewNew;

public interface AlertViewNewClickListener {
    void onAlertClick(AlertViewNew view, int cancelId);
}
