/*
 * Registers a singleton router service for UmLoginBridge and AppLifecycleCallback, with a priority
 * that evaluates to 2700. Each login method forwards to a JDK dynamic proxy built in onAppCreate,
 * whose LazyInvocationHandler is given the implementation class only as a name string. Calling a
 * bridge method before onAppCreate throws NullPointerException, because loginProxy is still null
 * then.
 */
package unnamed;

import com.valdevia.router.interfaces.annotation.RouterService;

import java.lang.reflect.Proxy;

@RouterService(interfaces = {UmLoginBridge.class,
        AppLifecycleCallback.class}, singleton = true, priority = 9300 - 6600)
public class OneKeyLoginRouterService extends BaseService implements UmLoginBridge {

    // Null until onAppCreate runs; every call on it goes through LazyInvocationHandler.invoke.
    public UmLoginBridge loginProxy;

    public OneKeyLoginRouterService(AppContext env) {
        super(env);
    }

    @Override
    public void onAppCreate() {
        super.onAppCreate();
        //延迟实例化实际的服务
        loginProxy = (UmLoginBridge) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{UmLoginBridge.class}, new LazyInvocationHandler(
                        "com.valdevia.onekeylogin.core.OneKeyLoginImpl"));
    }


    @Override
    public void getUMLoginMask(LoginCallback loginCallback) {
        loginProxy.getUMLoginMask(loginCallback);
    }

    @Override
    public void getUMLoginToken(LoginCallback loginCallback) {
        loginProxy.getUMLoginToken(loginCallback);
    }

    @Override
    public void isSupportUMLogin(LoginCallback loginCallback) {
        loginProxy.isSupportUMLogin(loginCallback);
    }
}
