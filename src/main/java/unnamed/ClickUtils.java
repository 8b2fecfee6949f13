/*
 * Wraps click listeners so a view reacts to at most one click per 500 ms. ThrottleClickListener
 * asks its own ClickThrottle whether the interval has passed. If it has, the listener disables the
 * view, posts a ViewEnabler to re-enable it 500 ms later, and only then calls the wrapped
 * listener.
 */
package unnamed;

import android.view.View;

import com.autonavi.minimap.HostKeep;

@HostKeep
public final class ClickUtils {

    // 默认点击间隔500ms
    private static final long DEFAULT_CLICK_INTERVAL = 500;

    /**
     * 为View设置一个防抖动的 OnClickListener。在特定时间间隔内的多次点击只会触发第一次。
     *
     * @param view     View
     * @param listener OnClickListener
     */
    public static void setThrottledClickListener(View view, View.OnClickListener listener) {
        // 恢复为null，移除抖动
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }

        // Each call builds a fresh wrapper, so every view gets its own throttle state instead of
        // sharing one clock.
        view.setOnClickListener(new ThrottleClickListener(listener));
    }

    @HostKeep
    public static final class ThrottleClickListener implements View.OnClickListener {

        public final ClickThrottle throttle = new ClickThrottle();
        public final View.OnClickListener delegate;

        public ThrottleClickListener(View.OnClickListener listener) {
            this.delegate = listener;
        }

        @Override
        public final void onClick(View v) {
            if (!throttle.isThrottled()) {
                // 默认同一个view在规定时间间隔内不可以点击。
                v.setEnabled(false);
                // Disabling the view and re-enabling it after the same interval also blocks clicks
                // that the time check alone would not see, for example clicks sent straight to the
                // view.
                v.postDelayed(new ViewEnabler(v), DEFAULT_CLICK_INTERVAL);
                delegate.onClick(v);
            }
        }
    }

    @HostKeep
    public static final class ClickThrottle {

        public long lastClickTime;

        /**
         * 判断本次点击是否应该进行抖动，也就是你在500ms内只答应第一次点击，其它全部都抛弃。
         *
         * @return true - 需要抖动
         */
        public final boolean isThrottled() {
            long now = System.currentTimeMillis();
            // When the wall clock has jumped back, the stored time is reset and this click is
            // dropped, so the next click is measured from the new clock.
            if (now < lastClickTime) {
                // clock moved backwards
                lastClickTime = now;
                return true;
            }

            // Example: last accepted click at 1000 and now 1300 gives 300 < 500, so the click is
            // dropped and the stored time stays 1000; at 1600 the click passes and 1600 is stored.
            boolean throttled = (now - lastClickTime < DEFAULT_CLICK_INTERVAL);
            if (!throttled) {
                lastClickTime = now;
            }
            return throttled;
        }
    }

}
