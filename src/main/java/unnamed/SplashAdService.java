/*
 * Router-registered singleton that places a splash ad in layer 4000 of the main view and removes
 * it when the ad's DismissCallback fires. On main view creation it builds an AdManager over that
 * container and starts loading; the ad's success callback marks the splash supported, and only
 * then, while ads are enabled, are pause and resume forwarded. Actions from other components set
 * the Ajx-visible flag, reset the cache checked flag, or switch ads off when certain pages leave
 * the stack.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.minimap.ajx3.Ajx;
import com.valdevia.android.advertised.api.IAdFinishListener;
import com.valdevia.android.advertised.api.IAdvertisedService;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(interfaces = {AppLifecycleCallback.class, IAdvertisedService.class}, priority = 2100, singleton = true)
public class SplashAdService extends BaseService implements IAdvertisedService {
    // Set by an "onAjxShow" action and never cleared here; decides whether dismissal is delayed.
    public boolean ajxVisible;
    // Assigned in onMainViewCreate; dismiss and scheduleDismiss dereference it, so they must not
    // run earlier.
    public ViewGroup container;
    public IAdFinishListener finishListener;
    public final DismissCallback dismissCallback = new DismissCallback() {
        @Override
        public final void startDismiss(int i) {
            scheduleDismiss(i);
        }
    };
    public AdManager splashController;
    // Set only by the AdManager success callback.
    public boolean splashSupported;

    public SplashAdService(AppContext appEnvironment2) {
        super(appEnvironment2);
    }

    // Before Ajx has shown, dismissal is posted on the container 500 ms later; afterwards it runs
    // at once.
    private void scheduleDismiss(int i) {
        if (!this.ajxVisible) {
            this.container.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    dismissDelayed(i);
                }
            }, 500L);
        } else {
            dismiss(i);
        }
    }

    private void dismissDelayed(int i) {
        dismiss(i);
    }

    private void onSplashReady() {
        this.splashSupported = true;
    }

    @Override
    public boolean isShowSplash() {
        return AdDataCache.isAdEnabled();
    }

    @Override
    public void onComponentAction(AppLifecycleCallback lifecycleComponent, String str, Bundle bundle) {
        super.onComponentAction(lifecycleComponent, str, bundle);
        if ("onAjxShow".equals(str)) {
            this.ajxVisible = true;
        } else if ("exitPageStack".equals(str)) {
            String string = bundle.getString("path");
            // Acts only for a non-empty path while both SgManager log and debug flags are on.
            if (!TextUtils.isEmpty(string) && SgManager.isLogEnabled() && SgManager.isDebug()) {
                // A path containing "HomePage" or "Login" turns ads and both flags off and
                // notifies the finish listener; any other path turns debug on.
                if (string.contains("HomePage") || string.contains("Login")) {
                    AdDataCache.setAdEnabled(false);
                    SgManager.setLogEnabled(false);
                    SgManager.setDebug(false);
                    IAdFinishListener iAdFinishListener = this.finishListener;
                    if (iAdFinishListener != null) {
                        iAdFinishListener.onFinish();
                    }
                } else {
                    SgManager.setDebug(true);
                }
            }
        } else if ("finishServiceAndEngine".equals(str) || "onAjxChanged2checkAdUpdate".equals(str)) {
            // Clears the checked flag.
            CacheManager.getInstance().setChecked(false);
        }
    }

    @Override
    public void onMainViewCreate(AudioHost audioHost) {
        super.onMainViewCreate(audioHost);
        this.container = audioHost.getRecordHost().getLayer(4000);
        this.splashController = new AdManager(this.mActivityContext.getActivity(), this.container, this.dismissCallback, new AdCallback() {
            @Override
            public final void onSuccess() {
                onSplashReady();
            }
        });
        this.splashController.loadOperation();
        ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).addOnceOriginLocationChangedListener(new OnceOriginLocationChangedListener() {
            @Override
            public final void onceOriginLocationChanged(Location location) {
                // The first location update marks the cache checked if it is not already.
                if (!CacheManager.getInstance().isChecked()) {
                    CacheManager.getInstance().setChecked(true);
                }
            }
        });
    }

    @Override
    public void onMainViewPause() {
        super.onMainViewPause();
        if (AdDataCache.isAdEnabled() && this.splashSupported) {
            this.splashController.pauseAd();
        }
    }

    @Override
    public void onMainViewResume() {
        super.onMainViewResume();
        if (AdDataCache.isAdEnabled() && this.splashSupported) {
            this.splashController.resumeAd();
        }
        // Marks the cache checked when it reports that a check is due.
        if (CacheManager.getInstance().shouldCheck()) {
            CacheManager.getInstance().setChecked(true);
        }
    }

    // For every code the container is hidden and emptied and the install dialog dismissed; codes 0
    // and 2 also disable ads and notify the finish listener. One second later the guide-view flag
    // is cleared and "0" is posted to Ajx under "_native_guideview_show".
    public final void dismiss(final int i) {
        this.container.setVisibility(View.GONE);
        this.container.removeAllViews();
        this.container.postInvalidate();
        ((AppInstallHandler) ServiceLookup.getDefaultImpl(AppInstallHandler.class)).dismissInstallDialog();
        if (i == 0 || i == 2) {
            AdDataCache.setAdEnabled(false);
            IAdFinishListener iAdFinishListener = this.finishListener;
            if (iAdFinishListener != null) {
                iAdFinishListener.onFinish();
            }
        }
        this.container.postDelayed(new Runnable() {
            @Override
            public final void run() {
                AdDataCache.setGuideViewShown(false);
                Ajx.getInstance().postModuleMessageToAjx("_native_guideview_show", "0");
            }
        }, 1000L);
    }

    @Override
    public void setAdFinishListener(IAdFinishListener iAdFinishListener) {
        // May stay null; every notification checks for null first.
        this.finishListener = iAdFinishListener;
    }
}
