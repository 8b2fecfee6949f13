/*
 * Routes an incoming Intent through a chain of handlers and stops at the first one that claims it.
 * Intents whose data URI carries a non-empty _for_ajx_scheme query parameter go straight to
 * AjxBridge. Any other intent records its owner extra and then passes through preprocessing, the
 * interceptor, the deep-link router, the deep-link handler and finally the URL handler. The stored
 * owner is what isNotSpecialOwner later checks, so that check reflects the last intent that got
 * past the Ajx check.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.Ajx;
import com.valdevia.android.alc.api.IAlcService;

public class IntentRouter {

    public final Activity activity;
    public IntentPreprocessor preprocessor;
    public IntentInterceptor interceptor;
    public DeepLinkRouter deepLinkRouter;
    public DeepLinkHandler deepLinkHandler;
    public UrlIntentHandler urlIntentHandler;
    public String owner;

    public IntentRouter(Activity activity) {
        this.activity = activity;
    }

    public synchronized void handleIntent(Intent intent) {
        if (isAjxSchemeIntent(intent)) {
            return;
        }
        // Only this method assigns these fields, and it builds all five together, so a non-null
        // preprocessor means the other handlers exist too.
        if (preprocessor == null) {
            preprocessor = new IntentPreprocessor();
            interceptor = new IntentInterceptor();
            deepLinkRouter = new DeepLinkRouter(activity);
            deepLinkHandler = new DeepLinkHandler(activity);
            urlIntentHandler = new UrlIntentHandler();
        }
        // This runs for every intent that reaches this point, including one the interceptor then
        // consumes.
        deepLinkHandler.cancelPendingTask();

        // Overwritten on each routed intent. It is null when the extra is absent, and
        // isNotSpecialOwner treats a null owner as not special.
        owner = intent.getStringExtra("owner");

        IntentObserver.observe(intent);

        preprocessor.preprocess(intent);
        if (interceptor.intercept(intent)) {
            return;
        }
        // A deep-link intent that the router declines still falls through to the deep-link handler
        // and then the URL handler.
        if (DeepLinkRouter.isDeepLinkIntent(intent)) {
            boolean handled = deepLinkRouter.handleIntent(intent);
            if (handled) {
                return;
            }
        }
        if (DeepLinkHandler.isSupportedUri(intent)) {
            boolean handled = deepLinkHandler.onNewIntent(intent);
            if (handled) {
                return;
            }
        }
        urlIntentHandler.handleUrlIntent(intent);
    }

    public static boolean isAjxSchemeIntent(Intent intent) {
        // An intent without a data URI is not an Ajx scheme intent.
        if (intent.getData() == null) {
            return false;
        }
        String scheme = intent.getData().getQueryParameter("_for_ajx_scheme");
        if (!TextUtils.isEmpty(scheme)) {
            // The Ajx route consumes the intent, so handleIntent returns before creating or
            // calling any of its own handlers.
            AjxBridge.getInstance().routeIntent(intent);
            return true;
        }
        return false;
    }

    /**
     * Sends the scheme to Ajx modules and also records it in the ALC log under the tag h5Scheme.
     */
    public static void reportH5Scheme(String scheme) {
        Ajx.getInstance().postModuleMessageToAjx("_on_h5_proxy_scheme", scheme);
        IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        service.addALCLog("h5Scheme", scheme);
    }

    /**
     * True only when owner is none of the eight listed values and the channel is non-null and not
     * GDSmallA. For example, owner "banner" gives false, while a null owner with some other
     * non-null channel gives true.
     */
    public boolean isNotSpecialOwner() {
        return !"banner".equals(owner) && !"umengPush".equals(owner) && !"splash".equals(owner)
                && !"hotword".equals(owner) && !"dirctjump".equals(owner) && !"js".equals(owner)
                && !"from_owner".equals(owner) && !"geofence".equals(owner) && !"GDSmallA".equals(DeviceIdHelper.getChannel()) && DeviceIdHelper.getChannel() != null;
    }
}
