/*
 * Hides or shows the soft keyboard through the InputMethodManager taken from the Context of the
 * given view, field or activity. The EditText variants also switch focusable-in-touch-mode and
 * focus, so hiding drops focus and showKeyboard restores it. The force variants hide with flag 0,
 * while the plain hideKeyboard variants pass HIDE_NOT_ALWAYS.
 */
package com.amap.bundle.utils.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * 强制隐藏软键盘
     */
    public static void forceHideKeyboard(EditText editText) {
        // Returns early when the field is not attached to a window, because a null token gives the
        // input method nothing to hide.
        if (editText == null || editText.getWindowToken() == null)
            return;
        // Turning off focusable-in-touch-mode before clearing focus stops a later touch from
        // refocusing the field; showKeyboard turns the flag back on.
        editText.setFocusableInTouchMode(false);
        editText.clearFocus();

        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument checks whether any view is currently active in the input
        // method, so nothing is hidden when no input is in progress.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideInputMethod(Activity activity) {
        // A Resources.NotFoundException thrown while getting the service or the focused view is
        // swallowed; other exceptions propagate.
        try {
            InputMethodManager imm =
                    (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View focusView = activity.getCurrentFocus();
                if(focusView != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
            }
        } catch (Resources.NotFoundException exception) {
            // 资源未找到时忽略
        }
    }

    /**
     * 清除EditText焦点并隐藏软键盘
     */
    public static void hideKeyboard(EditText editText) {
        final Context context = editText.getContext();
        editText.setFocusableInTouchMode(false);
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED, unlike the
            // force variants that pass 0.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示软键盘。
     *
     * @return 软键盘是否显示。
     */
    public static boolean showKeyboard(EditText editText) {
        if (editText == null) {
            return false;
        }

        Context context = editText.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return false;
        }

        // The hide methods turn focusable-in-touch-mode off, so it must be turned back on or
        // requestFocus fails in touch mode.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // NO_EXTRACT_UI keeps the soft keyboard from showing a separate extracted text view.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The result is whatever showSoftInput reports; the result of requestFocus is not checked.
        return imm.showSoftInput(editText, 0);
    }

    /**
     * 隐藏view所在窗口的软键盘
     */
    public static void hideKeyboard(View view) {
        final Context context = view == null ? null : view.getContext();
        if (context == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 强制隐藏软键盘
     */
    public static void forceHideKeyboard(View view) {
        final Context context = view == null ? null : view.getContext();
        if (context == null) {
            return;
        }

        IBinder windowToken = view.getWindowToken();
        if (windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
