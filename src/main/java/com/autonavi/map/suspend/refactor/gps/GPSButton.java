/*
 * Image button that draws an integer GPS state as an icon drawable over a background drawable. The
 * constructor removes padding, stretches the image to fill the button, sizes the view as a square
 * from a dimension resource and applies state 0. setState stores the new state, asks getResId for
 * the pair of drawable ids, and applies whichever ids are non-zero. getView returns the button
 * itself, so callers that hold only the interface can place it in a layout.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.cynetia.solution.R;

import java.util.concurrent.atomic.AtomicReference;

public class GPSButton extends ImageButton implements IGPSButton {
    /**
     * Starts at -1, which no mapped state uses, so the constructor's setState(0) always passes the
     * change check and draws the first icon.
     */
    private int mState = -1;

    public GPSButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPadding(0, 0, 0, 0);
        setScaleType(ScaleType.FIT_XY);

        // 设置初始icon以及背景
        setState(0);

        // getDimension returns pixels as a float. The cast truncates it, and the same value is
        // used for both width and height.
        int btnSize = (int) context.getResources().getDimension(R.dimen.map_container_btn_size);
        setLayoutParams(new ViewGroup.LayoutParams(btnSize, btnSize));
        setContentDescription("");
    }

    /**
     * Returns two ids through AtomicReference holders used as out-parameters, and either holder
     * may be null to skip it. States 0 to 7 all use the same background, and some states share an
     * image, for example 0 and 1. Any other state leaves both ids at 0.
     */
    public void getResId(@State int state, AtomicReference<Integer> imageResId, AtomicReference<Integer> backgroundResId) {
        int imgId = 0;
        int bgId = 0;
        switch (state) {
            case 0:
                imgId = R.drawable.icon_c11;
                bgId = R.drawable.icon_c_bg_single;
                break;
            case 1:
                imgId = R.drawable.icon_c11;
                bgId = R.drawable.icon_c_bg_single;
                break;
            case 2:
                imgId = R.drawable.icon_c11_b;
                bgId = R.drawable.icon_c_bg_single;
                break;
            case 3:
                imgId = R.drawable.icon_c11_press;
                bgId = R.drawable.icon_c_bg_single;
                break;
            case 4:
                imgId = R.drawable.icon_c11_press;
                bgId = R.drawable.icon_c_bg_single;
                break;
            case 5:
                imgId = R.drawable.icon_c11_b_press;
                bgId = R.drawable.icon_c_bg_single;
                break;
            case 6:
                imgId = R.drawable.icon_c11_a;
                bgId = R.drawable.icon_c_bg_single;
                break;
            case 7:
                imgId = R.drawable.icon_c11_a_press;
                bgId = R.drawable.icon_c_bg_single;
                break;
        }
        if (imageResId != null) {
            imageResId.set(imgId);
        }
        if (backgroundResId != null) {
            backgroundResId.set(bgId);
        }
    }

    @Override
    public String getLogVersionState() {
        return "";
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void setState(@State int state) {
        // Setting the current state again does nothing, so no drawable is reloaded.
        if (state != mState) {
            mState = state;
            AtomicReference<Integer> imgId = new AtomicReference<Integer>();
            AtomicReference<Integer> bgId = new AtomicReference<Integer>();
            getResId(state, imgId, bgId);
            Integer drawableId = imgId.get();
            Integer backgroundId = bgId.get();
            // An id of 0 means getResId had no mapping. For example, setState(9) stores 9 in
            // mState but keeps the previous image and background.
            if (drawableId != null) {
                if (drawableId != 0) {
                    setImageResource(drawableId);
                }
            }
            if (backgroundId != null) {
                if (backgroundId != 0) {
                    setBackgroundResource(backgroundId);
                }
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public interface OnGpsClickListener {
        void onClick(View view);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
