package com.valdevia.ajx3.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * Opens app schemes for testing: one given by the page, or one that an activity started for
 * request 1007 (a code scanner) hands back as its result data.
 */
@AjxModule(ModuleSchemeTest.MODULE_NAME)
public class ModuleSchemeTest extends AbstractModule {
    public static final String MODULE_NAME = "schemeTest";
    public static final int REQUEST_SCHEME = 1007;

    public ModuleSchemeTest(IAjxContext context) {
        super(context);
    }

    @AjxMethod("openScheme")
    public void openScheme(String url) {
        openScheme(getNativeContext(), url);
    }

    public static boolean openScheme(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SCHEME || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String url = data.getDataString();
        if (TextUtils.isEmpty(url)) {
            url = data.getStringExtra("result");
        }
        openScheme(context, url);
    }
}
