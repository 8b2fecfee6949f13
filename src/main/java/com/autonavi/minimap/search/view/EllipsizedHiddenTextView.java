/*
 * Hides the text view whenever the last line of its layout is ellipsized, using a global layout
 * listener that is registered only while the view is attached to a window. After each layout pass
 * the listener sets visibility. Empty text is GONE. An ellipsized last line is GONE unless at most
 * minShowCounts characters stay unelided. Everything else is VISIBLE. The threshold comes from an
 * XML attribute and falls back to -1.
 */
package com.autonavi.minimap.search.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.amap.bundle.commonui.designtoken.view.textview.DtTextView;

public class EllipsizedHiddenTextView extends DtTextView {
    /**
     * Threshold of unelided characters at or below which an ellipsized view stays visible; the
     * default of -1 means any ellipsis hides the view.
     */
    public int minShowCounts;
    public EllipsisVisibilityListener ellipsisListener;

    public final class EllipsisVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public final void onGlobalLayout() {
            // Empty text is always hidden, before any layout is looked at.
            if (EllipsizedHiddenTextView.this.getText().length() <= 0) {
                EllipsizedHiddenTextView.this.setVisibility(View.GONE);
                return;
            }

            final Layout layout = EllipsizedHiddenTextView.this.getLayout();
            if (layout == null) return;
            final int lineCount = layout.getLineCount();
            if (lineCount <= 0) return;
            // Only the last line's ellipsis is checked, which is where end-truncation of the whole
            // text shows up.
            final int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
            // Example: with 20 characters and 5 elided, 15 remain. 15 > -1 gives GONE, while
            // minShowCounts 15 gives 15 > 15 false, so the view stays VISIBLE.
            if (ellipsisCount > 0 && EllipsizedHiddenTextView.this.getText().length() - ellipsisCount > EllipsizedHiddenTextView.this.minShowCounts) {
                EllipsizedHiddenTextView.this.setVisibility(View.GONE);
                return;
            }
            // Reached when nothing is ellipsized or too few characters remain
            // visible.
            EllipsizedHiddenTextView.this.setVisibility(View.VISIBLE);
        }
    }

    public EllipsizedHiddenTextView(final Context context) {
        super(context);
        this.minShowCounts = -1;
    }

    public EllipsizedHiddenTextView(final Context context, final AttributeSet set) {
        super(context, set);
        this.minShowCounts = -1;
        this.readAttributes(set);
    }

    public EllipsizedHiddenTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.minShowCounts = -1;
        this.readAttributes(set);
    }

    public final void readAttributes(final AttributeSet set) {
        // Looked up with a null namespace, so a plain minShowCounts attribute is read rather than
        // an app-namespaced one.
        final String attributeValue = set.getAttributeValue(null, "minShowCounts");
        if (attributeValue != null) {
            try {
                this.minShowCounts = Integer.parseInt(attributeValue);
            }
            catch (NumberFormatException ex) {
                // A non-numeric attribute value resets to the default rather than failing
                // construction.
                this.minShowCounts = -1;
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // The null check keeps repeated attaches from registering a second listener.
        if (this.ellipsisListener == null) {
            this.ellipsisListener = new EllipsisVisibilityListener();
            this.getViewTreeObserver().addOnGlobalLayoutListener(this.ellipsisListener);
        }
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.ellipsisListener != null) {
            // Unregistering and clearing the field lets the next attach install a fresh listener.
            this.getViewTreeObserver().removeGlobalOnLayoutListener(this.ellipsisListener);
            this.ellipsisListener = null;
        }
        super.onDetachedFromWindow();
    }
}
