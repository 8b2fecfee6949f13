/*
 * Singleton service registered for ISecurityService and AppLifecycleCallback with priority 2600.
 * It translates app lifecycle, login, order and audio events into calls on SecurityManager and
 * SecuritySdkManager.
 */
package unnamed;

import android.os.Bundle;

import com.valdevia.android.security.api.ISecurityService;
import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(interfaces = {ISecurityService.class, AppLifecycleCallback.class}, priority = 2600, singleton = true)
public class SecurityServiceImpl extends BaseService implements ISecurityService {

    public SecurityServiceImpl(AppContext environment) {
        super(environment);
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        // The collector is paused while the app is in the background and flushed again when it
        // returns.
        SecuritySdkManager.pauseCollector();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        // Every return to the foreground first attempts initialisation and then flushes the
        // collector.
        SecurityManager.getInstance().tryInitOnForeground();
        SecuritySdkManager.flushCollector();
    }

    @Override
    public void onComponentAction(AppLifecycleCallback component, String action, Bundle params) {
        super.onComponentAction(component, action, params);
        // Only the onLogin action is handled here; other actions get just the base handling.
        if ("onLogin".equals(action)) {
            SecurityManager.getInstance().handleLogin();
        }
    }

    // The order and audio methods forward straight to SecurityManager without calling the base
    // class.
    @Override
    public void onAjxOrderStateChange(String orderId, int state) {
        SecurityManager.getInstance().onOrderStateChange(orderId, state);
    }

    @Override
    public void setCurrentAudioRecordSequenceInfo(String sequenceInfo) {
        SecurityManager.getInstance().setAudioSequence(sequenceInfo);
    }

    @Override
    public void setAudioRecordASRDisable(String isDisable) {
        // The disable flag is passed on as the raw string, without parsing.
        SecurityManager.getInstance().setAsrDisabled(isDisable);
    }

    @Override
    public void onMainViewCreate(AudioHost mainActivity) {
        super.onMainViewCreate(mainActivity);
        // Runs after the base handling of main view creation, using the service's app context.
        SecuritySdkManager.init2(mAppContext);
    }
}
