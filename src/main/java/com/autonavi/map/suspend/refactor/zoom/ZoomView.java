package com.autonavi.map.suspend.refactor.zoom;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The map's zoom buttons (+ above -), each with a tip beside it for when it cannot zoom further.
 */
public class ZoomView extends LinearLayout {

    /** Hears taps on the zoom buttons. */
    public interface OnZoomClickListener {
        void onZoomInClick(View view);

        void onZoomOutClick(View view);
    }

    private final Button mZoomInBtn;
    private final Button mZoomOutBtn;
    private final LinearLayout mZoomInTip;
    private final LinearLayout mZoomOutTip;
    private final TextView mZoomInTipText;
    private final TextView mZoomOutTipText;
    private OnTouchListener mTouchListener;
    private View mPressedBtn;

    public ZoomView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mZoomInTip = new LinearLayout(context);
        mZoomInTipText = new TextView(context);
        mZoomInTip.addView(mZoomInTipText);
        mZoomInTip.setVisibility(GONE);
        mZoomInBtn = new Button(context);
        mZoomInBtn.setText("+");
        mZoomOutBtn = new Button(context);
        mZoomOutBtn.setText("-");
        mZoomOutTip = new LinearLayout(context);
        mZoomOutTipText = new TextView(context);
        mZoomOutTip.addView(mZoomOutTipText);
        mZoomOutTip.setVisibility(GONE);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mZoomInTip);
        addView(mZoomInBtn);
        addView(mZoomOutBtn);
        addView(mZoomOutTip);
    }

    public View getZoomInTip() {
        return mZoomInTip;
    }

    public View getZoomOutTip() {
        return mZoomOutTip;
    }

    public TextView getZoomInTipText() {
        return mZoomInTipText;
    }

    public TextView getZoomOutTipText() {
        return mZoomOutTipText;
    }

    public View getZoomInBtn() {
        return mZoomInBtn;
    }

    public View getZoomOutBtn() {
        return mZoomOutBtn;
    }

    public void setOnZoomClickListener(OnZoomClickListener listener) {
        mZoomInBtn.setOnClickListener(listener == null ? null : listener::onZoomInClick);
        mZoomOutBtn.setOnClickListener(listener == null ? null : listener::onZoomOutClick);
    }

    public void setTouchListener(OnTouchListener listener) {
        mTouchListener = listener;
        mZoomInBtn.setOnTouchListener(listener);
        mZoomOutBtn.setOnTouchListener(listener);
    }

    /**
     * Android calls no touch listener of a disabled view, so the touches of a disabled button
     * reach the listener from here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPressedBtn = isOn(mZoomInBtn, ev) ? mZoomInBtn : isOn(mZoomOutBtn, ev) ? mZoomOutBtn : null;
        }
        if (mTouchListener != null && mPressedBtn != null && !mPressedBtn.isEnabled()) {
            mTouchListener.onTouch(mPressedBtn, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isOn(View view, MotionEvent ev) {
        return ev.getX() >= view.getLeft() && ev.getX() < view.getRight()
                && ev.getY() >= view.getTop() && ev.getY() < view.getBottom();
    }
}
