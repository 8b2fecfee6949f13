package unnamed;

import android.app.Activity;

/**
 * A page result as the result code that pages are handed: RESULT_OK, RESULT_CANCELED, or
 * RESULT_FIRST_USER when there is no result.
 */
public final class PageResultUtils {

    private PageResultUtils() {
    }

    public static int getResultType(PageCallbacks.DialogResult result) {
        if (result == PageCallbacks.DialogResult.OK) {
            return Activity.RESULT_OK;
        }
        if (result == PageCallbacks.DialogResult.CANCEL) {
            return Activity.RESULT_CANCELED;
        }
        return Activity.RESULT_FIRST_USER;
    }
}
