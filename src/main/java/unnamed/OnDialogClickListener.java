package unnamed;

import com.amap.api.services.support.DialogWrapper;

/**
 * Told which button of a dialog was clicked.
 */
public interface OnDialogClickListener {
    void onClick(DialogWrapper dialog, int which);
}
