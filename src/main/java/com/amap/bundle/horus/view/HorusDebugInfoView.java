/*
 * A small draggable overlay window shows multi-line white-on-black debug text, 240 dp wide, placed
 * 10 dp and 30 dp from the top-left corner. It opens showing a slogan string resource. setText
 * replaces the text and cancels any pending return to the slogan, while showSlogan restores it now
 * or after a delay posted through UiThreadPoster. Dragging anywhere on it moves the window by
 * changing layoutParams.x and y.
 */
package com.amap.bundle.horus.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.services.support.UiThreadPoster;
import com.cynetia.solution.R;

public class HorusDebugInfoView extends FrameLayout {
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public TextView debugText;
    /**
     * Raw touch point and window origin at ACTION_DOWN; each move is measured from these.
     */
    public int touchDownRawX, touchDownRawY;
    public int windowStartX, windowStartY;
    public boolean dragged = false;

    /**
     * The window is attached before showSlogan sets the text. The same layoutParams object is
     * later passed to updateViewLayout while dragging.
     */
    public HorusDebugInfoView(Context context) {
        super(context, null);
        this.debugText = new TextView(context);
        debugText.setGravity(Gravity.CENTER);
        debugText.setTextSize(12f);
        debugText.setTextColor(Color.WHITE);
        debugText.setSingleLine(false);
        debugText.setBackgroundColor(Color.BLACK);
        // setMinimumHeight takes pixels, so this is 60 px at any density.
        debugText.setMinimumHeight(60);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(debugText, params);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        this.layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same overlay type choice and window flags as the assistant menu.
        this.layoutParams.type = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ? WindowManager.LayoutParams.TYPE_PHONE
                : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        this.layoutParams.format = PixelFormat.RGBA_8888;
        this.layoutParams.gravity = Gravity.TOP | Gravity.START;
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        layoutParams.x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        layoutParams.y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, dm);
        // Height follows the text, so the box grows with the number of lines.
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;

        windowManager.addView(this, layoutParams);
        showSlogan(0);
    }

    /**
     * Kept in a field so setText can cancel it through UiThreadPoster.remove.
     */
    public Runnable resetTextRunnable = new Runnable() {
        @Override
        public void run() {
            debugText.setText(getResources().getString(R.string.horus_debug_slogan));
        }
    };

    /**
     * A positive delay schedules the slogan through UiThreadPoster. Zero or a negative value shows it
     * immediately.
     */
    public void showSlogan(int finalDelayTime) {
        if (finalDelayTime > 0) {
            UiThreadPoster.postDelayed(this.resetTextRunnable, finalDelayTime);
        }  else {
            debugText.setText(getResources().getString(R.string.horus_debug_slogan));
        }
    }

    public void removeDebugView() {
        this.removeAllViews();
        this.windowManager.removeView(this);
    }

    /**
     * The 40 px threshold lets small jitters be ignored. Returning true keeps the following move
     * events of the gesture coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                touchDownRawX = (int) event.getRawX();
                touchDownRawY = (int) event.getRawY();
                windowStartX = layoutParams.x;
                windowStartY = layoutParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) event.getRawX() - touchDownRawX;
                int deltaY = (int) event.getRawY() - touchDownRawY;
                if (Math.abs(deltaX) > 40 || Math.abs(deltaY) > 40) {
                    dragged = true;
                }
                if(dragged) {
                    // Unlike the assistant menu, the position is not clamped, so the box can be
                    // dragged partly off screen.
                    float newLeft = windowStartX + event.getRawX() - touchDownRawX;
                    float newTop = windowStartY + event.getRawY() - touchDownRawY;
                    layoutParams.x = (int) newLeft;
                    layoutParams.y = (int) newTop;
                    windowManager.updateViewLayout(this, layoutParams);
                }
                break;
            default:break;
        }
        return true;
    }

    /**
     * Cancelling first stops a scheduled slogan from overwriting this text; call showSlogan
     * afterwards to revert.
     */
    public void setText(CharSequence s) {
        UiThreadPoster.remove(resetTextRunnable);
        debugText.setText(s);
    }

}
