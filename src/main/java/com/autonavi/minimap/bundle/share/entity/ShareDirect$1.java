/*
 * Share-finish callback that shows a long toast only for result codes 0 and -1; any other result
 * code shows nothing.
 */
package com.autonavi.minimap.bundle.share.entity;

import android.content.Context;
import android.widget.Toast;

import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.minimap.bundle.share.util.ShareFinishCallback;
import com.cynetia.solution.R;

public class ShareDirect$1 implements ShareFinishCallback {

    /**
     * shareType is never read; resultCode alone picks the branch.
     */
    @Override
    public final void onFinish(int shareType, int resultCode) {
        if (resultCode == 0) {
            Toast.makeText(AMapPageUtil.getAppContext(), "", Toast.LENGTH_LONG).show();
        } else if (resultCode == -1) {
            Context appContext = AMapPageUtil.getAppContext();
            int shareFail = R.string.share_fail;
            Toast.makeText(appContext, "", Toast.LENGTH_LONG).show();
        }
    }
}
