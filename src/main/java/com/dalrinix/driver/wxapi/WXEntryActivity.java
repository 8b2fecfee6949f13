/*
 * Hosts a share callback screen with no layout of its own: onCreate fetches the share service from
 * the registry and hands it the saved state, later intents go to the same service, and a response
 * closes the screen through finish, which lets the service act before the activity ends.
 */
package com.dalrinix.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.valdevia.android.share.api.IShareApiService;
import com.valdevia.android.share.api.IWxShareService;
import com.valdevia.android.share.api.callback.IWxApiEvent;

import unnamed.ServiceRegistry;

public class WXEntryActivity extends Activity implements
        IWxApiEvent {

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return false;
    }

    public IWxShareService shareService;

    @Override
    public void finish() {
        shareService.finish(this);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareService = ServiceRegistry.getDefaultImpl(
                IShareApiService.class).getWxShareService();
        shareService.onCreate(savedInstanceState, this, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareService.onNewIntent(intent, this, this);
    }

    @Override
    public void onReq() {
    }

    @Override
    public void onResp() {
        finish();
    }

}
