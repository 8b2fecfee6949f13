/*
 * Singleton router service that implements IMegviiFaceService by handing the activity, biz token
 * and callback straight to FaceVerifier.startVerify. It is also registered under
 * AppLifecycleCallback, with priority 3200.
 */
package unnamed;

import android.app.Activity;

import com.valdevia.android.face.megvii.api.inter.IFaceVerifyCallback;
import com.valdevia.android.face.megvii.api.inter.IMegviiFaceService;
import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(interfaces = {IMegviiFaceService.class, AppLifecycleCallback.class}, singleton = true, priority = 3200)
public class MegviiFaceServiceImpl extends BaseService implements IMegviiFaceService {

    public MegviiFaceServiceImpl(AppContext appContext) {
        super(appContext);
    }

    @Override
    public void startFaceVerify(Activity activity, String bizToken, final IFaceVerifyCallback callback) {
        FaceVerifier.startVerify(activity, bizToken, callback);
    }
}
