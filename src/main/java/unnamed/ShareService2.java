/*
 * Singleton share service, registered with the router, that forwards each sharing request to the
 * ShareFactory singleton. It wraps the caller's callbacks so the caller hears the result first,
 * and non-zero result codes are then reported to ErrorReporter under the "Share" component. It
 * also binds its ShareHelper to the app lifecycle: the helper is registered with the factory at
 * app creation and given the audio host once the main view exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.valdevia.android.share.api.IAppShareListener;
import com.valdevia.android.share.api.IDDShareService;
import com.valdevia.android.share.api.IShareApiService;
import com.valdevia.android.share.api.IWxShareService;
import com.valdevia.android.share.api.callback.IAppShareCallback;
import com.valdevia.android.share.api.callback.IWxShareCallBack;
import com.valdevia.android.share.api.callback.ShareStatusCallback;
import com.valdevia.android.share.api.entity.ShareParam;
import com.valdevia.android.share.api.entity.ShareType;
import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(
    interfaces = {IShareApiService.class, AppLifecycleCallback.class},
    singleton = true,
    priority = 1500
)
public class ShareService2 extends BaseService implements IShareApiService {
  public final ShareHelper shareHelper;

  public ShareService2(AppContext appEnv) {
    super(appEnv);
    // Created once per service instance and reused for every lifecycle step below.
    shareHelper = new ShareHelper(appEnv);
  }

  @Override public IDDShareService getDDShareService(Activity context) {
    return ShareFactory.getInstance().getDDShareService(context);
  }

  @Override public IWxShareService getWxShareService() {
    return ShareFactory.getInstance().getWxShareService();
  }

  @Override public void launchAppShare(Context context, String externalId, String type, final IAppShareListener shareListener) {
    // A null listener is allowed; the result is then just dropped.
    ShareFactory.getInstance().launchAppToShare(context, externalId, type, new IAppShareCallback() {
      @Override public void onResult(boolean status, boolean result) {
        if (shareListener != null) {
          shareListener.onResult(status, result);
        }
      }
    });
  }

  @Override public void launchMiniProgram(String data1, String data2, int type, final IWxShareCallBack shareCallBack) {
    ShareFactory.getInstance().launchMiniProgram(data1, data2, type, (errCode, errStr, msg) -> {
      if (shareCallBack != null) {
        shareCallBack.onFinish(errCode, errStr, msg);
      }
      // Only failures are reported, with the numeric code passed as a string, e.g. errCode -2 is
      // sent as "-2".
      if(errCode != 0) {
        ErrorReporter.reportComponentError("Share", "wxMiniShareFail", errStr, "" + errCode);
      }
    });
  }

  @Override public void onAppCreate() {
    super.onAppCreate();
    // The helper is handed to the factory at app creation, before any activity host is known.
    ShareFactory.getInstance().register(shareHelper);
  }

  @Override public void onMainViewCreate(AudioHost audioHost) {
    super.onMainViewCreate(audioHost);
    // The helper gets its host only here, after the main view has been created.
    shareHelper.setActivityHost(audioHost);
  }

  @Override public void thirdShare(ShareType shareType, final ShareStatusCallback callback) {
    // Each wrapper method calls the caller's callback directly, with no null check as in the other
    // methods, so callback must be non-null.
    ShareFactory.getInstance().share(mActivityContext, shareType, new ShareStatusCallback() {
      @Override public ShareParam getShareDataByType(int type) {
        return callback.getShareDataByType(type);
      }

      @Override public void onEntrySelected(int type) {
        callback.onEntrySelected(type);
      }

      @Override public void onFinish(int type, int status, String message) {
        callback.onFinish(type, status, message);
        // For a failure, the tag comes from getFailureTag; e.g. type 4 with status 2 reports
        // "pengyouShareFail" with "2".
        if (status != 0 ) {
          ErrorReporter.reportComponentError("Share", getFailureTag(type), message, "" + status);
        }
      }
    });
  }

  // Maps share types 3, 4 and 11 to fixed tags; any other type falls back to its decimal string,
  // e.g. 7 gives "7".
  public final String getFailureTag(int type) {
    switch (type) {
      case 3:
        return "weixinShareFail";
      case 4:
        return "pengyouShareFail";
      case 11:
        return "dingdingShareFail";
      default:
        return "" + type;
    }
  }
}
