/*
 * Hosts a payment callback screen with no layout of its own: onCreate looks up the pay service and
 * passes it the launch intent, later intents are forwarded with this activity as listener, and a
 * response closes the screen through finish, which notifies the service first.
 */
package com.dalrinix.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.valdevia.android.pay.api.IPayService;
import com.valdevia.android.pay.api.IWxEvent;

import unnamed.ServiceRegistry;

public class WXPayEntryActivity extends Activity implements
        IWxEvent {

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return false;
    }

    public IPayService payService;

    @Override
    public void finish() {
        payService.finish(this);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payService = ServiceRegistry.getDefaultImpl(IPayService.class);
        // Unlike the share screen, the service receives the starting intent here, not the saved
        // state.
        payService.onCreate(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        payService.onNewIntent(intent, this, this);
    }

    @Override
    public void onReq() {
    }

    @Override
    public void onResp() {
        finish();
    }
}
