package unnamed;

/**
 * The IM component of the app: registered as its own service key and as an app lifecycle
 * component, so the app creates it with the others. It tells the IM engine when the app comes to
 * the foreground and when it goes to the background.
 */
public class IMService extends BaseService {

    public IMService(AppContext environment) {
        super(environment);
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        MediaEngineManager.notifyForeground();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        MediaEngineManager.notifyBackground();
    }
}
