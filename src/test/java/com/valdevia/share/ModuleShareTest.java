package com.valdevia.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.amap.api.services.support.ShareToCarHelper;
import com.valdevia.app.BehindConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * An AJX page's share on the main view, behind the config: the page is answered with {type, code,
 * message} as the channel decides (WeChat is not installed, DingTalk's SDK is not here, an empty
 * url is refused), the link channel fills the clipboard, and share to car gets its template url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class ModuleShareTest {

    private final List<String> answers = new ArrayList<>();

    private String share(String channel, String url) throws Exception {
        new ModuleShare(null).launch("{\"title\":\"Route\",\"url\":\"" + url + "\",\"channels\":[" + channel + "]}",
                args -> answers.add((String) args[0]));
        assertEquals(1, answers.size());
        JSONObject answer = new JSONObject(answers.remove(0));
        return answer.getInt("type") + " " + answer.getInt("code") + " " + answer.getString("message");
    }

    @Test
    public void pageIsAnsweredLinkIsCopiedAndCarGetsItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BehindConfig.mainView();
        PackageInfo dingTalk = new PackageInfo();
        dingTalk.packageName = "com.alibaba.android.rimet";
        Shadows.shadowOf(app.getPackageManager()).installPackage(dingTalk);

        assertEquals("3 -1 " + app.getString(com.valdevia.share.core.R.string.share_pls_install_wechat),
                share("3", "https://example.org/r"));
        assertEquals("11 -1 DingTalk SDK not available", share("11", "https://example.org/r"));
        assertEquals("11 -1 share url is null", share("11", ""));

        assertEquals("6 0 ", share("6", "https://example.org/r"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/r", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals("file:///android_asset/shareToCar/index.html", ShareToCarHelper.getShareToCarUrl());
    }
}
