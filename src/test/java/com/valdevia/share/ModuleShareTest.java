package com.valdevia.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.amap.api.services.support.ShareToCarHelper;
import com.valdevia.app.BehindConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * An AJX page's share, behind the config: the page is answered with {type, code, message} as the
 * channel decides, the link channel fills the clipboard, and share to car gets its template url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class ModuleShareTest {

    private final List<String> answers = new ArrayList<>();

    private JSONObject share(String request) throws Exception {
        new ModuleShare(null).launch(request, args -> answers.add((String) args[0]));
        assertEquals(1, answers.size());
        return new JSONObject(answers.remove(0));
    }

    @Test
    public void pageIsAnsweredLinkIsCopiedAndCarGetsItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject wechat = share("{\"title\":\"Route\",\"url\":\"https://example.org/r\",\"channels\":[3]}");
        assertEquals(3, wechat.getInt("type"));
        assertEquals(-1, wechat.getInt("code"));
        assertEquals(app.getString(com.valdevia.share.core.R.string.share_pls_install_wechat), wechat.getString("message"));

        JSONObject link = share("{\"title\":\"Route\",\"url\":\"https://example.org/r\",\"channels\":[6]}");
        assertEquals(0, link.getInt("code"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/r", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals("file:///android_asset/shareToCar/index.html", ShareToCarHelper.getShareToCarUrl());
    }
}
