/*
 * Shows toasts built from the common_toast layout, optionally with a 24 dp icon above the text,
 * and logs each shown message to IAlcService under the "toast" tag. init must run with the
 * Application first; checkInit throws IllegalStateException otherwise. The show methods other than
 * showCustomToast end in ToastDisplay.postToast, which moves the work to the main thread. There
 * showToast cancels the previous toast, keeps the new one in a SoftReference and shows it.
 * showAtPosition and applyGravity place the toast by a position code and the keyboard height that
 * getKeyboardHeight reads by reflection.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.toast.core.R;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ToastUtil {

    //region locals

    public static ToastDisplay display;



    //endregion

    //region api

    public static void init(Application context) {
        // Calling init again replaces the display and its toast reference, so cancel2 can no
        // longer cancel a toast shown through the old display.
        display = new ToastDisplay(context);
    }

    public static void showLong(Context context, CharSequence text) {
        checkInit();
        display.show(context,text, Toast.LENGTH_LONG,null);
    }

    public static void showShortWithIcon(Context context, CharSequence text,Drawable icon) {
        checkInit();
        display.show(context, text, Toast.LENGTH_SHORT,icon);
    }

    public static void showShort(Context context, CharSequence text) {
        checkInit();
        display.show(context, text, Toast.LENGTH_SHORT,null);
    }

    public static void showLongWithIcon(Context context, CharSequence text,Drawable icon) {
        checkInit();
        display.show(context, text, Toast.LENGTH_LONG,icon);
    }

    /**
     * onlyShowLong only chooses LENGTH_LONG over LENGTH_SHORT; both branches center the toast.
     */
    public static void showByLength(Context context, CharSequence text, boolean onlyShowLong, Drawable icon) {
        checkInit();
        if (!onlyShowLong) {
            showShortWithIcon(context, text, icon);
        } else {
            showLongWithIcon(context, text, icon);
        }
    }

    public static void showWithDuration(Context context, CharSequence text, int duration) {
        checkInit();

        display.show(context,text,duration,null);
    }

    public static void showWithIcon(Context context, CharSequence text, int duration, Drawable icon) {
        checkInit();
        display.show(context,text,duration,icon);
    }

    public static void showShortAt(Context context, CharSequence text, int gravity, int xOffset, int yOffset,
                                   Drawable icon) {
        checkInit();
        display.showAt(context, text, Toast.LENGTH_SHORT, gravity, xOffset, yOffset, 0, icon);
    }

    public static void showLongAt(Context context, CharSequence text, int gravity, int xOffset, int yOffset,
                                  Drawable icon) {
        checkInit();
        display.showAt(context, text, Toast.LENGTH_LONG, gravity, xOffset, yOffset, 0,icon);
    }

    public static void showAtOffset(Context context, CharSequence text, int gravity, int xOffset, int yOffset,
                                    boolean onlyShowLong, Drawable icon) {
        checkInit();
        if (!onlyShowLong) {
            showShortAt(context, text, gravity, xOffset, yOffset, icon);
        } else {
            showLongAt(context, text, gravity, xOffset, yOffset, icon);
        }
    }

    public static void showAtPosition(Context context, CharSequence text, final int duration, final int position, final Drawable icon) {
        boolean onlyShowLong;
        // positions 1 and -1 show the toast centered
        if (position == 1 || position == -1) {
            // Milliseconds map to the two platform lengths: 1500 gives LENGTH_LONG, and 1000 or
            // less gives LENGTH_SHORT.
            onlyShowLong = duration > 1000;
            showByLength(context, text, onlyShowLong, icon);
        } else {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 判断输入法状态
            if (imm.isActive()) {
                // 判断键盘是否显示，如果键盘显示，在键盘之上弹出
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Below Lollipop the keyboard height is not read, and the toast is centered
                    // instead.
                    onlyShowLong = duration > 1000;
                    showAtOffset(context, text, Gravity.CENTER, 0, 0, onlyShowLong, icon);
                    return;
                } else {
                    // 0 means the height could not be read or no keyboard is showing.
                    int keyboardHeight = getKeyboardHeight(imm);
                    // 获取到最新的键盘高度
                    if (keyboardHeight > 0) {
                        onlyShowLong = duration > 1000;
                        // Bottom gravity with yOffset set to the keyboard height plus 40: a 600
                        // keyboard gives 640.
                        showAtOffset(context, text, Gravity.BOTTOM, 0, keyboardHeight + 40, onlyShowLong, icon);
                        return;
                    }
                }
            }
            // 没有获取到键盘高度或键盘没有显示，在底部弹出
            onlyShowLong = duration > 1000;
             // Fallback when no input method is active or the height is 0: bottom center, raised
             // by the toast_gravity_yOffset dimension in pixels.
             showAtOffset(context, text, Gravity.CENTER | Gravity.BOTTOM, 0,
                    context.getResources().getDimensionPixelSize(R.dimen.toast_gravity_yOffset), onlyShowLong, icon);

        }
    }

    /**
     * Cancels only the last toast this display holds; a toast posted but not yet shown still
     * appears.
     */
    public static void cancel2(){
        checkInit();
        display.cancelToast();
    }


    //endregion

    //region internal

    public static void showCustomToast(Context context, CharSequence text, int duration, int position, Drawable icon){
        Toast toast;
        // Here the split is at 2000 ms: 2000 gives LENGTH_SHORT and 2001 gives LENGTH_LONG.
        if(duration <= 2000){
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        }
        View toastLayout = LayoutInflater.from(context).inflate(R.layout.common_toast, null);
        TextView tvToast = (TextView) toastLayout.findViewById(R.id.text_toast);
        tvToast.setText(text);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With an icon the top margin drops from 16 dp to 12 dp, and the icon is drawn above the
        // text; setCompoundDrawables needs the 24 x 24 dp bounds set first.
        if (icon != null) {
            params.setMargins(DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 12),
                    DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 16));
            icon.setBounds(0, 0, DensityUtils.dpToPx(context, 24), DensityUtils.dpToPx(context, 24));
            tvToast.setCompoundDrawables(null, icon, null, null);
        } else {
            params.setMargins(DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 16),
                    DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 16));
        }
        tvToast.setLayoutParams(params);
        applyGravity(context, toast, toastLayout, position, true);
        toast.show();
    }

    public static void checkInit() {
        if (display == null) {
            throw new IllegalStateException("ToastHelper need be init first..");
        }
    }

    public static void applyGravity(Context context, Toast toast, View toastLayout, int position, boolean addView){
        if (addView) {
            // addView false leaves a view the caller has already set on the toast.
            toast.setView(toastLayout);
        }
        // positions 1 and -1 show the toast centered
        if (position == 1 || position == -1) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else {
            // Bottom center is the default, replaced only when an active input method reports a
            // positive height; unlike showAtPosition there is no API level check.
            toast.setGravity(Gravity.CENTER | Gravity.BOTTOM, 0, context.getResources().getDimensionPixelSize(R.dimen.toast_gravity_yOffset));
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 判断输入法状态
            if (imm.isActive()){
                // 判断键盘是否显示，如果键盘显示，在键盘之上弹出
                int keyboardHeight = getKeyboardHeight(imm);
                // 获取到最新的键盘高度
                if (keyboardHeight > 0) {
                    toast.setGravity(Gravity.BOTTOM, 0, keyboardHeight + 40);
                }
            }
        }
    }


    /**
     * Builds each toast on the main thread and holds the current one, so the next toast or cancel2
     * can cancel it.
     */
    public static class ToastDisplay {

        //region locals
        public static final Handler mainHandler  = new Handler(Looper.getMainLooper());
        /**
         * Soft, so the last toast can be garbage-collected; cancelToast treats a cleared reference
         * as nothing to cancel.
         */
        public SoftReference<Toast> toastRef;


        //同样Application 的 Context 生命周期可以与 App 保持一致
        public final Application application;
        /**
         * Inflates every toast layout from the Application, whatever Context the caller passes.
         */
        public final LayoutInflater inflater;

        //endregion

        //region ctor

        public ToastDisplay(Application app) {
            this.application = app;
            inflater = LayoutInflater.from(application);

        }

        //endregion

        //region api

        public void show(final Context context, final CharSequence text,final int duration,Drawable icon) {
            // A null position makes showToast center the toast; textSize 0 keeps the layout's own
            // text size.
            ToastPosition position = null;
            postToast(context,text, duration,position,0,icon);
        }

        public void showAt(Context context, CharSequence text, int duration, int gravity,
                           int xOffset, int yOffset, int textSize, Drawable icon) {
            postToast(context, text, duration, new ToastPosition(gravity, xOffset, yOffset),  textSize, icon);
        }

        /**
         * Posts the toast to the main thread.
         *
         * @param context
         * @param text
         * @param duration
         * @param position
         * @param textSize
         */
        public void postToast(final Context context,
                              final CharSequence text,
                              final int duration,
                              final ToastPosition position,
                              final int textSize,
                              final Drawable icon) {
            // Posted even when called on the main thread, so the toast appears only after the
            // current main-thread work finishes.
            mainHandler.post(()->showToast(duration,position,text,icon,context,textSize));
        }



        public void cancelToast(){
            if(toastRef != null && toastRef.get() != null) {
                try {
                    toastRef.get().cancel();
                } catch (Exception e){
                    // The exception is logged and not rethrown.
                    Logger7.logException(e);
                }
            }
        }

        private void showToast(int duration, ToastPosition position, CharSequence text, Drawable icon, Context context, int textSize) {
            // Built on the Application; the caller's context is used only for the dp conversions
            // below.
            CompatToast toast = new CompatToast(application);
            toast.setDuration(duration);
            if (position != null) {
                toast.setGravity(position.gravity, position.xOffset, position.yOffset);
            } else {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            View toastLayout = inflater.inflate(R.layout.common_toast, null);
            TextView tvToast = (TextView) toastLayout.findViewById(R.id.text_toast);
            toast.setView(toastLayout);
            tvToast.setText(text);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (icon != null) {
                params.setMargins(DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 12),
                        DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 16));
                icon.setBounds(0, 0, DensityUtils.dpToPx(context, 24), DensityUtils.dpToPx(context, 24));
                tvToast.setCompoundDrawables(null, icon, null, null);
            } else {
                params.setMargins(DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 16),
                        DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 16));
            }
            tvToast.setLayoutParams(params);
            // Only a positive size overrides the layout, in dp units, so 14 means 14 dp.
            if (textSize > 0) {
                tvToast.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }

            synchronized (this) {
                // The previous toast is cancelled before the reference is replaced, so a new toast
                // replaces an older one instead of queuing behind it.
                cancelToast();
                toastRef = new SoftReference<>(toast);
                Map<String, String> logData = new HashMap<>();
                logData.put("action", "ToastHelper.showToast");
                logData.put("msg", text.toString());
                IAlcService srv = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
                srv.addALCLog("toast", logData);
                toast.show();
            }
        }


        /**
         * Gravity flags and pixel offsets passed unchanged to setGravity.
         */
        public static class ToastPosition {
            public int gravity;
            public int xOffset;
            public int yOffset;

            public ToastPosition(int gravity, int xOffset, int yOffset) {
                this.gravity = gravity;
                this.xOffset = xOffset;
                this.yOffset = yOffset;
            }
        }


        //endregion

    }

    //endregion

    public static int getKeyboardHeight(InputMethodManager imm){
        try {
            // Looked up by name at run time; getMethod finds only public methods, so a missing one
            // throws and ends in the catch.
            Method method = imm.getClass().getMethod("getInputMethodWindowVisibleHeight");
            method.setAccessible(true);
            int height = (int) method.invoke(imm);
            // Zero or negative heights, and any failure to look up, call or unbox the result,
            // return 0, which callers treat as no keyboard.
            if (height > 0) {
                return height;
            }
        } catch (Exception e){
            Logger7.logException(e);
        }
        return 0;
    }

}
