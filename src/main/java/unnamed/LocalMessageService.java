/*
 * Router-registered singleton that hands send, write and release to a RecordModule delegate.
 */
package unnamed;

import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(interfaces = {ResponseChannel.class,
        AppLifecycleCallback.class}, priority = 2350, singleton = true)
public class LocalMessageService extends BaseService implements ResponseChannel {

    // Created only in onAgreePrivacy; send, write and release need that call to have happened
    // first.
    public RecordModule delegate;

    public LocalMessageService(AppContext appEnv) {
        super(appEnv);
    }

    @Override
    public void send(int id, String text, VarargsCallback callback) {
        delegate.start(id, text, callback);
    }

    @Override
    public int write(int id, boolean isAction) {
        return delegate.queryState(id, isAction);
    }

    @Override
    public void onAgreePrivacy() {
        super.onAgreePrivacy();
        // Each privacy agreement replaces the delegate with a new RecordModule built from the app
        // context.
        delegate = new RecordModule(mAppContext);
    }

    @Override
    public void onMainViewCreate(AudioHost view) {
        super.onMainViewCreate(view);
    }

    @Override
    public void release() {
        delegate.release();
    }
}
