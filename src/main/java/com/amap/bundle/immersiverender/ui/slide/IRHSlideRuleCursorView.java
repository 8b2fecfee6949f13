/*
 * Shows a flag image with a text label over the slide. updateCursor sets visibility, image and
 * text in one call, and reset uses it to hide and clear the cursor. getViewCenterXCoordinate gives
 * the flag's center x from dimension resources, which the parent uses in its width math.
 */
package com.amap.bundle.immersiverender.ui.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynetia.solution.R;

public class IRHSlideRuleCursorView extends RelativeLayout {

    public ImageView flagImageView;

    public TextView flagTextView;

    public IRHSlideRuleCursorView(Context context) {
        super(context);
        initView(context);
    }

    public IRHSlideRuleCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IRHSlideRuleCursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.ir_honrizontal_rule_cursor_layout, this, true);
        flagImageView = root.findViewById(R.id.ir_rule_flag_content_img);
        flagTextView = root.findViewById(R.id.ir_rule_flag_content_text);
    }

    /**
     * A null or recycled bitmap clears the image, since drawing a recycled bitmap throws. Null or
     * empty mode is shown as empty text.
     */
    public void updateCursor(boolean isShow, Bitmap bitmap, String mode) {
        setVisibility(isShow ? VISIBLE : GONE);
        if (bitmap == null || bitmap.isRecycled()) {
            flagImageView.setImageBitmap(null);
        } else {
            flagImageView.setImageBitmap(bitmap);
        }

        if (TextUtils.isEmpty(mode)) {
            mode = "";
        }
        flagTextView.setText(mode);
    }

    public void reset() {
        updateCursor(false, null, "");
    }

    /**
     * Left margin plus half the flag width: a 20 px margin and a 40 px flag give 40. Reading
     * resources instead of layout makes this valid before measurement.
     */
    public int getViewCenterXCoordinate() {
        return getResources().getDimensionPixelSize(R.dimen.ir_rule_flag_left_margin)
                + getResources().getDimensionPixelSize(R.dimen.ir_rule_flag_width) / 2;
    }
}
