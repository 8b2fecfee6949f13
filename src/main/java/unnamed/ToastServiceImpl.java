/*
 * Implements the toast service by passing each request to ToastUtil together with the application
 * taken from the app context. The constructor initialises ToastUtil with the application, so it is
 * set up before any show call on this instance.
 */
package unnamed;

import android.view.Gravity;

import android.graphics.drawable.Drawable;

import com.valdevia.android.toast.api.IToastService;
import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(interfaces = {IToastService.class,
        AppLifecycleCallback.class}, priority = 1500, singleton = true)
public class ToastServiceImpl extends BaseService implements IToastService {

    public ToastServiceImpl(AppContext appEnv) {
        super(appEnv);
        ToastUtil.init(appEnv.getApplication());
    }

    @Override
    public void showLongToast(CharSequence text) {
        // Every show method passes the application, not an activity, as the context.
        ToastUtil.showLong(mAppContext.getApplication(), text);
    }

    @Override
    public void showPixelToast(CharSequence text, int px, int py, Drawable bg) {
        // Same as the gravity overload of showToast, with gravity fixed to TOP | LEFT.
        ToastUtil.showShortAt(mAppContext.getApplication(), text, Gravity.TOP | Gravity.LEFT, px, py, bg);
    }

    @Override
    public void showSingleToast(CharSequence text, int gravity, int duration,
                                Drawable bg) {
        // ToastUtil takes duration before gravity, the reverse of this method's parameter order.
        ToastUtil.showCustomToast(mAppContext.getApplication(), text, duration, gravity, bg);
    }

    @Override
    public void cancel() {
        ToastUtil.cancel2();
    }

    @Override
    public void showToast(CharSequence text) {
        ToastUtil.showShort(mAppContext.getApplication(), text);
    }

    @Override
    public void showToast(CharSequence text, int duration) {
        ToastUtil.showWithDuration(mAppContext.getApplication(), text, duration);
    }

    @Override
    public void showToast(CharSequence text, int showTime, Drawable bg) {
        ToastUtil.showWithIcon(mAppContext.getApplication(), text, showTime, bg);
    }

    @Override
    public void showToast(CharSequence text, boolean isLongTime, Drawable bg) {
        ToastUtil.showByLength(mAppContext.getApplication(), text, isLongTime, bg);
    }

    @Override
    public void showToast(CharSequence text, int gravity, int px, int py, Drawable bg) {
        // Always a short toast; the next overload adds the isLongTime choice.
        ToastUtil.showShortAt(mAppContext.getApplication(), text, gravity, px, py, bg);
    }

    @Override
    public void showToast(CharSequence text, int gravity, int px, int py, boolean isLongTime,
                          Drawable bg) {
        ToastUtil.showAtOffset(mAppContext.getApplication(), text, gravity, px, py, isLongTime, bg);
    }
}
