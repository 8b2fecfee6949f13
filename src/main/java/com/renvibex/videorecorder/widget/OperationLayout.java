package com.renvibex.videorecorder.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The recorder's control strip: one round record button at the bottom center.
 */
public class OperationLayout extends FrameLayout {

    private final Button mRecordButton;

    public OperationLayout(Context context) {
        super(context);
        mRecordButton = new Button(context);
        mRecordButton.setText("录制");
        mRecordButton.setTextColor(Color.WHITE);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.rgb(0xE5, 0x39, 0x35));
        mRecordButton.setBackground(shape);
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = size / 2;
        addView(mRecordButton, params);
    }

    public void setOnRecordClickListener(OnClickListener listener) {
        mRecordButton.setOnClickListener(listener);
    }
}
