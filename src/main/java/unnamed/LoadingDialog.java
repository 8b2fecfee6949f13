package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.ArrayMap;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog that shows that something is loading. Subclasses set their own layout; the map form
 * builds a spinner with the map's "message" and takes "cancelable" (default true).
 */
public class LoadingDialog extends Dialog {

    private ProgressBar progressBar;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(Context context, ArrayMap<String, Object> options) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        content.addView(progressBar);
        Object message = options != null ? options.get("message") : null;
        if (message != null) {
            TextView text = new TextView(context);
            text.setText(String.valueOf(message));
            text.setPadding(padding, 0, 0, 0);
            content.addView(text);
        }
        setContentView(content);
        Object cancelable = options != null ? options.get("cancelable") : null;
        setCancelable(!(cancelable instanceof Boolean) || (Boolean) cancelable);
    }

    /**
     * Stops the spinner, e.g. before the dialog is cancelled.
     */
    public void stopAnimation() {
        if (progressBar != null) {
            progressBar.setIndeterminate(false);
            progressBar.setVisibility(android.view.View.GONE);
        }
    }
}
