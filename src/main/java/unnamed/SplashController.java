/*
 * Shows a global splash layer when the main view is created and closes it once an onAjxShow
 * component event arrives. onMainViewCreate clears the window background, opens the layer with id
 * GLOBAL_SPLASH_VIEW_LAYER through the pages service and sets splashShowing. onComponentAction
 * ignores events until that flag is set, then clears it and schedules the close.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.valdevia.android.pages.api.IPagesService;
import com.valdevia.android.splash.SplashLayer;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RouterService(interfaces = AppLifecycleCallback.class, priority = 650, singleton = true)
public class SplashController extends BaseService {

    /**
     * Guards the close so only the first onAjxShow after the layer opens triggers it.
     */
    public boolean splashShowing = false;

    public SplashController(AppContext appEnv) {
        super(appEnv);
    }

    /**
     * Drops the window background drawable and the fullscreen flag, and returns silently when the
     * activity has no window.
     */
    public final void clearWindowBackground(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        //清除背景
        window.setBackgroundDrawable(null);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onComponentAction(AppLifecycleCallback callback, String eventName, Bundle data) {
        super.onComponentAction(callback, eventName, data);

        if (!splashShowing) {
            return;
        }

        if (TextUtils.equals(eventName, "onAjxShow")) {
            splashShowing = false;

            // The layer is closed on the main thread 400 ms later rather than at once.
            HandlerSchedulers.mainThread().schedule(() -> {
                IPagesService pagesService = (IPagesService) ServiceLookup.getDefaultImpl(IPagesService.class);
                pagesService.closeLayer("GLOBAL_SPLASH_VIEW_LAYER");

            }, 400L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void onMainViewCreate(AudioHost view) {
        super.onMainViewCreate(view);
        clearWindowBackground(view.getActivity());

        Map<String, Object> params = new HashMap<>();
        params.put("id", "GLOBAL_SPLASH_VIEW_LAYER");
        IPagesService pagesService = (IPagesService) ServiceLookup.getDefaultImpl(IPagesService.class);
        pagesService.openLayer(SplashLayer.class, params);
        splashShowing = true;
    }
}
