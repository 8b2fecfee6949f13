/*
 * Registers a singleton face verification service with the router and forwards both interface
 * calls to a proxy that onAppCreate creates. The proxy routes each call through a
 * LazyInvocationHandler given an implementation class name, so the real implementation is reached
 * by name rather than by a compile-time reference. Calls made before onAppCreate find realService
 * still null.
 */
package unnamed;

import android.content.Context;

import com.valdevia.router.interfaces.annotation.RouterService;

import java.lang.reflect.Proxy;

@RouterService(interfaces = {IFaceVerifyService.class, AppLifecycleCallback.class},
        priority = 3400, singleton = true)
public class FaceVerifyServiceImpl extends BaseService implements IFaceVerifyService {

    public IFaceVerifyService realService;

    public FaceVerifyServiceImpl(AppContext appEnvironment) {
        super(appEnvironment);
    }

    @Override
    public String getMetaInfo(Context context) {
        return realService.getMetaInfo(context);
    }

    @Override
    public void startFaceVerify(Context context, String info, ResultCallback10 callback) {
        realService.startFaceVerify(context, info, callback);
    }

    @Override
    public void onAppCreate() {
        super.onAppCreate();

        realService = (IFaceVerifyService) Proxy.newProxyInstance(
                getClass().getClassLoader(),
                new Class[]{IFaceVerifyService.class},
                new LazyInvocationHandler("com.valdevia.face.jr.core.AliJRFaceServiceImpl"));
    }
}
