/*
 * Shows a long toast that names the mock ADIU value in use, with the AdiuService's application as
 * the context. If that application is null, nothing is shown.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.widget.Toast;

import com.amap.bundle.adiu.AdiuService;

public final class MockAdiuToast implements Runnable {
    public final String message;
    public final AdiuService adiuService;

    @Override // java.lang.Runnable
    public final void run() {
        Application application = this.adiuService.application;
        if (application != null) {
            Toast.makeText(application, "使用 Mock ADIU:" + this.message, Toast.LENGTH_LONG).show();
        }
    }

    public MockAdiuToast(AdiuService adiuService, String str) {
        this.adiuService = adiuService;
        this.message = str;
    }
}
