/*
 * Shows a loading dialog whenever it accepts an ArrayMap. The dialog is built only from the first
 * map; later calls ignore their map and show the same dialog again.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

public class DialogPresenter implements ArrayMapConsumer {

    public Context context;
    public LoadingDialog dialog;

    public DialogPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void accept(ArrayMap<String, Object> arrayMap) {
        if (dialog == null) {
            dialog = new LoadingDialog(context, arrayMap);
        }
        dialog.show();
    }
}
