/*
 * Dialog that puts every content view inside its own LinearLayout container and posts the real
 * show and dismiss to the main thread through HandlerSchedulers. The volatile showing flag records
 * the latest request at once, and isShowing reports it. The posted runnables check the framework's
 * actual state through super.isShowing and use attached to decide whether a pending show should
 * still display. The container passes each layout pass to onContentLayout so subclasses can react
 * to bounds.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Dialog whose show and dismiss are posted to the main thread.
 */

public class LayoutDialog extends Dialog {
    /**
     * Written synchronously by show and dismiss, so it holds the latest request even while the
     * posted runnables are still queued.
     */
    public volatile boolean showing;
    /**
     * attached lets a dismiss posted before its show has run cancel that pending show: dismiss
     * clears it, and the next show restores it instead of displaying unless showing is still
     * requested.
     */
    public volatile boolean attached = true;
    public final ContentLayout container;
    public final Activity activity;

    public LayoutDialog(Activity activity, int theme) {
        // The dialog is built on a ContextWrapper around the activity, while the raw activity is
        // kept to check isFinishing before showing.
        super(new ContextWrapper(activity), theme);
        this.activity = activity;
        this.container = new ContentLayout(this);
    }

    @Override
    public void dismiss() {
        showing = false;
        HandlerSchedulers.mainThread().post(new Runnable() {
            @Override
            public void run() {
                // Only a window that is actually up is dismissed; otherwise attached is cleared so
                // that a later queued show can see that a dismiss ran first.
                if (LayoutDialog.super.isShowing()) {
                    try {
                        LayoutDialog.super.dismiss();
                    } catch (Throwable ignore) {
                    }
                } else {
                    attached = false;
                }
            }
        });
    }

    @Override
    public boolean isShowing() {
        // Returns the requested state, not whether the window is on screen.
        return showing;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first means each call replaces the earlier content rather than stacking on top
        // of it.
        container.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(layoutResID, container, true);

        // The dialog window always holds the container, never the inflated layout directly, which
        // keeps the onLayout hook in place.
        super.setContentView(container);
    }

    @Override
    public void show() {
        showing = true;
        HandlerSchedulers.mainThread().post(new Runnable() {
            @Override
            public void run() {
                // The show is skipped only when attached and showing are both false, meaning a
                // dismiss already ran and no new show is pending. In that case the runnable just
                // restores attached to true.
                if (attached || showing) {
                    // A finishing activity gets no dialog window.
                    if (activity.isFinishing()) {
                        return;
                    }
                    try {
                        LayoutDialog.super.show();
                    } catch (Throwable ignore) {
                    }
                } else {
                    attached = true;
                }
            }
        });
    }

    @Override
    public void setContentView(View view) {
        container.removeAllViews();
        // With no params given, the view fills the container in both directions.
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(container);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        container.removeAllViews();
        container.addView(view, params);
        super.setContentView(container);
    }

    /**
     * Empty hook that receives the container's changed flag and bounds after each of its layout
     * passes.
     */
    public void onContentLayout(boolean change, int l, int t, int r, int b) {
    }

    public static class ContentLayout extends LinearLayout {
        public LayoutDialog dialog;

        public ContentLayout(LayoutDialog dialog) {
            super(dialog.getContext());
            this.dialog = dialog;
            // Fills its parent, so the dialog content takes the full dialog area.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onLayout(boolean change, int l, int t, int r, int b) {
            super.onLayout(change, l, t, r, b);
            // Runs after the normal LinearLayout layout, so the children are already positioned
            // when the hook fires.
            dialog.onContentLayout(change, l, t, r, b);
        }
    }
}
