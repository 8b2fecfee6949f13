/*
 * Builds and shows a custom toast from a layout when run, with optional position and text size. At
 * most one toast per ToastHandler is kept: under a lock on the handler, the previous toast, held
 * through a soft reference, is cancelled before the new one is stored and shown.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.amap.bundle.utils.ui.ToastHelper;
import com.cynetia.solution.R;

import java.lang.ref.SoftReference;

public final class ToastRunnable implements Runnable {
    public final ToastHelper.ToastHandler helper;
    public final int duration;
    public final ToastHelper.ToastHandler.Position position;
    public final CharSequence text;
    public final int textSize;

    public ToastRunnable(
            ToastHelper.ToastHandler helper, int duration, ToastHelper.ToastHandler.Position position, CharSequence text, int textSize) {
        this.helper = helper;
        this.duration = duration;
        this.position = position;
        this.text = text;
        this.textSize = textSize;
    }

    @Override
    public final void run() {
        ToastHelper.CustomToast toast =
                new ToastHelper.CustomToast(helper.context);
        toast.setDuration(this.duration);

        ToastHelper.ToastHandler.Position position = this.position;
        if (position != null) {
            // Without a position, the toast sits centered at the bottom, with a y offset read from
            // a dimension resource.
            toast.setGravity(position.gravity, position.xOffset, position.yOffset);
        } else {
            toast.setGravity(
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                    0,
                    helper
                            .context
                            .getResources()
                            .getDimensionPixelSize(R.dimen.toast_gravity_yOffset));
        }

        // The layout is inflated with no parent, so its root layout attributes are not applied.
        View ly = helper.inflater.inflate(R.layout.common_toast, null);
        TextView textToast = ly.findViewById(R.id.text_toast);
        toast.setView(ly);
        textToast.setText(text);
        // A size of zero or less keeps the size set in the layout; a positive value is applied in
        // dp, so 14 gives 14dp.
        if (textSize > 0) {
            textToast.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        // Holding the handler's lock makes the check, cancel and replace one step for runnables
        // sharing this handler. Without it, two toasts could both survive. If the soft reference
        // was already cleared, the cancel is skipped.
        synchronized (helper) {
            //先通过判断对象是否为空，取消掉上一个toast
            if (helper.lastToast != null && helper.lastToast.get() != null) {
                try {
                    helper.lastToast.get().cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            helper.lastToast = new SoftReference<>(toast);
            toast.show();
        }
    }
}
