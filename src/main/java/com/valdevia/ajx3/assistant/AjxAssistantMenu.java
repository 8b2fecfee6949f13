package com.valdevia.ajx3.assistant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The debug assistant: a column of buttons floating over other apps (it needs the overlay
 * permission). A click tells the menu listener which item was chosen.
 */
public class AjxAssistantMenu extends LinearLayout {
    public final WindowManager windowManager;
    public MenuListener menuListener;
    public boolean attached;

    public AjxAssistantMenu(Context context) {
        super(context.getApplicationContext());
        setOrientation(VERTICAL);
        setBackgroundColor(Color.argb(200, 33, 33, 33));
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    public void show(String[] items) {
        removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; items != null && i < items.length; i++) {
            final int index = i;
            final String item = items[i];
            TextView button = new TextView(getContext());
            button.setText(item);
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuListener != null) {
                        menuListener.onMenuItemClick(index, item);
                    }
                }
            });
            addView(button);
        }
        if (attached) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(this, params);
        attached = true;
    }

    public void dismiss() {
        if (attached) {
            windowManager.removeView(this);
            attached = false;
        }
    }

    public interface MenuListener {
        /** index and text of the chosen item; nothing by default. */
        default void onMenuItemClick(int index, String item) {
        }
    }

    public interface OnMenuItemClickListener extends MenuListener {
    }
}
