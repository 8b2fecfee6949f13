/*
 * Declares a share service that adds one method, which sends a request object and reports back
 * through a callback.
 */
package unnamed;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.valdevia.android.share.api.IDDShareService;
import com.valdevia.android.share.api.callback.IDDShareCallback;

public interface DingTalkShareService extends IDDShareService {

    boolean sendRequest(BaseReq baseReq, IDDShareCallback callback);
}
