/*
 * Bridges an external share service into an activity: onCreate looks the service up, and the later
 * request, response and finish calls forward to it.
 */
package com.dalrinix.driver.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.valdevia.android.share.api.IDDShareService;
import com.valdevia.android.share.api.IShareApiService;
import com.valdevia.android.share.api.callback.IDdApiEvent;

import unnamed.ServiceLookup;

public class DDShareActivity extends Activity implements IDdApiEvent {
    /**
     * 请求/响应处理对象
     */
    public IDDShareService dDShareService;

    @Override
    public void finish() {
        // The service is notified before the activity itself closes.
        dDShareService.finish(this);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IShareApiService dService=ServiceLookup.getDefaultImpl(IShareApiService.class);
        dDShareService = dService.getDDShareService(this);
        // Passes this activity twice, as the host and as the IDdApiEvent receiver of onReq and
        // onResp.
        dDShareService.onCreate(savedInstanceState, this, this);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Returning false keeps any panel menu from being shown.
        return false;
    }

    @Override
    public void onReq(Activity arg0) {
        dDShareService.onReq(arg0);
    }

    @Override
    public void onResp(Activity arg0) {
        dDShareService.onResp(arg0);
    }
}
