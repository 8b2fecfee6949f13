package com.valdevia.widget.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of the app's pages: back and close buttons on the left, the title (with an
 * optional subtitle) in the middle and an action on the right. Parts are shown or hidden by the
 * MODULE_* bits.
 */
public class CommonTitleBar extends RelativeLayout {
    public static final int MODULE_SUBTITLE = 1;
    public static final int MODULE_EX_BACK = 2;
    public static final int MODULE_TITLE = 4;
    public static final int MODULE_BACK = 8;
    public static final int MODULE_ACTION = 32;

    public final ImageView mBackImg;
    public final ImageView mExBackImg;
    public final TextView mTitleTView;
    public final TextView mSubTitleTView;
    public final TextView mActionTView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(44);
        LinearLayout left = new LinearLayout(context);
        left.setId(View.generateViewId());
        mBackImg = new ImageView(context);
        mBackImg.setImageResource(android.R.drawable.ic_menu_revert);
        mBackImg.setContentDescription("back");
        mExBackImg = new ImageView(context);
        mExBackImg.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mExBackImg.setContentDescription("close");
        left.addView(mBackImg, new LinearLayout.LayoutParams(size, size));
        left.addView(mExBackImg, new LinearLayout.LayoutParams(size, size));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.VERTICAL);
        middle.setGravity(Gravity.CENTER);
        mTitleTView = new TextView(context);
        mTitleTView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTView.setTextColor(Color.parseColor("#222222"));
        mTitleTView.setSingleLine(true);
        mSubTitleTView = new TextView(context);
        mSubTitleTView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubTitleTView.setVisibility(GONE);
        middle.addView(mTitleTView);
        middle.addView(mSubTitleTView);
        LayoutParams middleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        middleParams.addRule(CENTER_IN_PARENT);
        addView(middle, middleParams);

        mActionTView = new TextView(context);
        mActionTView.setGravity(Gravity.CENTER);
        mActionTView.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mActionTView, rightParams);
    }

    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageView getmBackImg() {
        return mBackImg;
    }

    public TextView getmTitleTView() {
        return mTitleTView;
    }

    public void setTitle(CharSequence title) {
        mTitleTView.setText(title);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBackImg.setOnClickListener(listener);
    }

    public void setOnExBackClickListener(OnClickListener listener) {
        mExBackImg.setOnClickListener(listener);
    }

    /** Shows or hides (View.VISIBLE / GONE) every part whose bit is set in modules. */
    public void setModuleVisibility(int modules, int visibility) {
        if ((modules & MODULE_SUBTITLE) != 0) {
            mSubTitleTView.setVisibility(visibility);
        }
        if ((modules & MODULE_EX_BACK) != 0) {
            mExBackImg.setVisibility(visibility);
        }
        if ((modules & MODULE_TITLE) != 0) {
            mTitleTView.setVisibility(visibility);
        }
        if ((modules & MODULE_BACK) != 0) {
            mBackImg.setVisibility(visibility);
        }
        if ((modules & MODULE_ACTION) != 0) {
            mActionTView.setVisibility(visibility);
        }
    }
}
