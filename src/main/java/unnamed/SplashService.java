/*
 * Router-registered singleton lifecycle callback for the splash screen. On app creation it copies
 * the privacy first-request flag into the app config. Each splash creation builds a fresh
 * PrivacyController and starts it, back presses report whether its dialog is showing, and destroy
 * drops the reference.
 */
package unnamed;

import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(
        interfaces = AppLifecycleCallback.class,
        priority = 150,
        singleton = true
)
public class SplashService extends BaseService {
    public PrivacyController splashHelper;

    public SplashService(AppContext context) {
        super(context);
    }

    @Override
    public void onAppCreate() {
        super.onAppCreate();
        mAppContext.getConfig().setFirstRequested(PrivacyController.isFirstRequested());
    }

    @Override
    public boolean onSplashBackPressed() {
        // Relies on onSplashCreate having set splashHelper.
        return splashHelper.isDialogShowing();
    }

    @Override
    public void onSplashCreate(AudioHost wz) {
        super.onSplashCreate(wz);
        splashHelper = new PrivacyController(mAppContext);
        splashHelper.start(wz);
    }

    @Override
    public void onSplashDestroy() {
        super.onSplashDestroy();
        splashHelper = null;
    }
}
