/*
 * Builds a custom-styled alert dialog on top of an AlertDialog.Builder. Setters store the title,
 * message, button texts, colors, listeners, cancelability and gravity in public fields.
 * buildDialog() inflates a layout and copies those fields into it, and show() displays the dialog
 * and sizes its window. Calls must go setters, then buildDialog(), then show(), because show()
 * uses whatever view the builder holds and dismiss() uses the dialog that show() stores. The
 * download flag is fixed at construction; it picks the alternate layout, allows bold custom button
 * colors, and switches the window to full width with the stored gravity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.utils.device.DimenUtil;
import com.valdevia.widget.ui.R;

import java.util.ArrayList;

public class CompatAlertDialog {

    /**
     * Set only by the two-argument constructor and false otherwise; read by buildDialog() and
     * show().
     */
    public boolean download;
    /**
     * Used only by show(), and only in download mode; 0 unless setGravity2 is called.
     */
    public int gravity;
    public Context context;
    /**
     * Null until show() runs, so dismiss() must come after show().
     */
    public Dialog dialog;
    /**
     * Stays null when the constructor received a null context.
     */
    public AlertDialog.Builder builder;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence title;
    public CharSequence positiveText;
    public CharSequence negativeText;
    /**
     * Resolved color ints rather than resource ids; 0 means no custom color, so a resolved color
     * whose int value is 0 is also treated as unset.
     */
    public int positiveTextColor;
    public int negativeTextColor;

    /**
     * Called directly from the click handler with this wrapper and the clicked button's view id,
     * so it must be set whenever the matching button text is set.
     */
    public ItemEventListener positiveListener;
    public ItemEventListener negativeListener;

    public void setTitle(CharSequence title) {
        this.title = title;
    }


    /**
     * The string resource is resolved right away, so context must already be non-null.
     */
    public void setPositiveButton(int resId, ItemEventListener listener) {
        this.positiveText = this.context.getText(resId);
        this.positiveListener = listener;
    }

    /**
     * Returns without doing anything when context is null. Otherwise it fills the inflated view
     * from the stored fields, styles the visible buttons by position and applies cancelability to
     * the builder.
     */
    public void buildDialog() {
        if (this.context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this.context);
        final View dialogView;
        // The download layout must contain the same view ids as the default one, because every
        // lookup below is shared.
        if (this.download) {
            dialogView = inflater.inflate(R.layout.alert_dialog_compat_download, null);
        } else {
            dialogView = inflater.inflate(R.layout.alert_dialog_compat, null);
        }
        this.builder.setView(dialogView);

        // TextUtils.isEmpty treats both null and a zero-length title as absent and hides the whole
        // top panel, not just the text.
        if (TextUtils.isEmpty(title)) {
            ((LinearLayout) dialogView.findViewById(R.id.topPanel)).setVisibility(View.GONE);
        } else {
            ((TextView) dialogView.findViewById(R.id.alertTitle)).setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            ((LinearLayout) dialogView.findViewById(R.id.contentPanel)).setVisibility(View.GONE);
        } else {
            ((TextView) dialogView.findViewById(R.id.message)).setText(message);
        }

        // Holds the buttons that end up visible, positive first and then negative, so each one's
        // background can be shaped by its position.
        ArrayList<Button> visibility = new ArrayList<>();
        final Button positiveButton = (Button) dialogView.findViewById(R.id.button1);
        if (TextUtils.isEmpty(this.positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(this.positiveText);
            // Custom color and bold type apply only in download mode; otherwise the layout's own
            // styling stays.
            if (positiveTextColor != 0 && download) {
                positiveButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                positiveButton.setTextColor(this.positiveTextColor);
            }
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the view id of button1, so a single listener shared by both buttons
                    // can tell them apart.
                    positiveListener.onItemEvent(CompatAlertDialog.this, positiveButton.getId());
                }
            });
            visibility.add(positiveButton);
        }

        final Button negativeButton = (Button) dialogView.findViewById(R.id.button2);
        if (TextUtils.isEmpty(this.negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(this.negativeText);
            if (negativeTextColor != 0 && download) {
                negativeButton.setTextColor(this.negativeTextColor);
                negativeButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onItemEvent(CompatAlertDialog.this, negativeButton.getId());
                }
            });
            visibility.add(negativeButton);
        }

        // With exactly one visible button, the divider between the buttons is hidden; with two it
        // stays.
        if (visibility.size() == 1) {
            View divideLine = (View) dialogView.findViewById(R.id.divide_right);
            divideLine.setVisibility(View.GONE);
        }

        // For example, with two buttons the positive one (index 0) gets a rounded bottom-left
        // corner and the negative one (index 1) a rounded bottom-right corner; a single button
        // gets both bottom corners rounded.
        for (int i = 0; i < visibility.size(); ++i) {
            visibility.get(i).setBackgroundDrawable(createButtonBackground(i, visibility.size()));
        }

        // show() later gets its dialog from builder.show(), which uses the view and cancelable
        // flag set on the builder here.
        this.builder.setCancelable(this.cancelable);
        this.builder.create();
    }

    /**
     * Pairs a normal-color and a pressed-color shape of the same corner layout, so the rounding
     * stays the same while the button is pressed.
     */
    public final Drawable createButtonBackground(int index, int size) {
        ShapeDrawable normalImp = createTabShape(index, context.getResources().getColor(R.color.c_1), size);
        ShapeDrawable pressImp = createTabShape(index, context.getResources().getColor(R.color.c_3), size);
        return createStateDrawable(normalImp, pressImp);
    }

    /**
     * Same as setPositiveButton, but it also resolves the color resource to an int at call time.
     */
    public void setPositiveButtonWithColor(int resId, int color, ItemEventListener listener) {
        this.positiveText = this.context.getText(resId);
        this.positiveTextColor = this.context.getResources().getColor(color);
        this.positiveListener = listener;
    }

    public void setGravity2(int gravity) {
        this.gravity = gravity;
    }

    /**
     * With a null context, every field except cancelable stays at its default and builder stays
     * null.
     */
    public CompatAlertDialog(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        this.builder = new AlertDialog.Builder(context, R.style.AlertDialogCompat);
    }

    public CompatAlertDialog(Context context, boolean download) {
        if (context == null) {
            return;
        }
        this.context = context;
        this.download = download;
        this.builder = new AlertDialog.Builder(context, R.style.AlertDialogCompat);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    // Rounds only the bottom corners that touch the dialog's edge for the button at this index
    public final ShapeDrawable createTabShape(int index, int color, int size) {
        // Radius comes from a dimension resource in pixels, so it scales with screen density.
        int radius = (int) context.getResources().getDimensionPixelOffset(R.dimen.title_tab_radius);
        float[] outerRadius = null;
        // RoundRectShape takes x,y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so the first four entries keep the top corners square in every branch.
        if (1 == size) {
            outerRadius = new float[8];
            outerRadius[0] = 0;
            outerRadius[1] = 0;
            outerRadius[2] = 0;
            outerRadius[3] = 0;
            outerRadius[4] = radius;
            outerRadius[5] = radius;
            outerRadius[6] = radius;
            outerRadius[7] = radius;
        } else if (0 == index) {
            outerRadius = new float[8];
            outerRadius[0] = 0;
            outerRadius[1] = 0;
            outerRadius[2] = 0;
            outerRadius[3] = 0;
            outerRadius[4] = 0;
            outerRadius[5] = 0;
            outerRadius[6] = radius;
            outerRadius[7] = radius;
        } else if (index == size - 1) {
            outerRadius = new float[8];
            outerRadius[0] = 0;
            outerRadius[1] = 0;
            outerRadius[2] = 0;
            outerRadius[3] = 0;
            outerRadius[4] = radius;
            outerRadius[5] = radius;
            outerRadius[6] = 0;
            outerRadius[7] = 0;
        }
        // Passing null for the inset and inner radii draws a solid filled shape with no hole.
        RoundRectShape roundRectShape = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable sd = new ShapeDrawable(roundRectShape);
        // The fill color is set on the drawable's own Paint.
        sd.getPaint().setColor(color);
        return sd;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setNegativeButtonWithColor(int resId, int color, ItemEventListener listener) {
        this.negativeText = this.context.getText(resId);
        this.negativeTextColor = this.context.getResources().getColor(color);
        negativeListener = listener;
    }

    public final StateListDrawable createStateDrawable(Drawable normalDrawable, Drawable pressDrawable) {
        StateListDrawable stateDrawable = new StateListDrawable();

        // StateListDrawable uses the first state that matches. The empty state set matches
        // everything, so it must come after the pressed entry, or the pressed color would never
        // appear.
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        stateDrawable.addState(new int[0], normalDrawable);
        return stateDrawable;
    }

    public void setNegativeButton(int resId, ItemEventListener listener) {
        this.negativeText = this.context.getText(resId);
        this.negativeListener = listener;
    }

    public void show() {
        this.dialog = builder.show();
        // The window attributes are read after builder.show(), so the window already exists when
        // its size is changed.
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // A fixed 270dp width is the default. In download mode the width becomes MATCH_PARENT
        // and the stored gravity is applied.
        params.width = (int) DimenUtil.dp2px(this.context, 270f);
        if (this.download) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.dialog.getWindow().setGravity(gravity);
        }
        // The changed params take effect only once they are written back with setAttributes.
        this.dialog.getWindow().setAttributes(params);
    }

}
