package com.valdevia.im.ajx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.exception.JsException;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AjxModuleImTest.App.class)
public class AjxModuleImTest {

    /** The IM keys that MediaEngineManager.updateImConfig reads; nothing is reached at these addresses. */
    public static class App extends BehindConfig {
        @Override
        protected String config() {
            return "{\"versionName\":\"1.0.0\",\"sdRoot\":\"map\",\"ddIMKey\":\"im-key\",\"envType\":\"1\","
                    + "\"longLinkServiceAddress\":\"tcp://localhost:1\",\"mediaHost\":\"http://localhost:1\","
                    + "\"fileUploadServerAddress\":\"http://localhost:1\"}";
        }
    }

    @Test
    public void anEmptyUidIsRefusedAndWithoutTheEngineTheLoginAndASendFailToThePage() {
        AjxModuleIm im = (AjxModuleIm) new AjxServiceContext(RuntimeEnvironment.getApplication(),
                "path://amap_bundle_im/src/chat.page.js").getModuleIns("im");
        List<Object> answers = new ArrayList<>();
        JsFunctionCallback page = args -> answers.add(args[0]);

        im.initialize("{\"logConfig\":{\"logEnable\":1,\"logLevel\":2}}", page);
        im.login("", page);
        im.login("driver_1001", page);
        im.sendText("cid_1", "{\"text\":\"on my way\"}", page);
        im.createGroupConversation("{\"title\":\"Trip\",\"memberIds\":[1001,1002]}", page);

        assertNull(answers.get(0));
        assertEquals(-2, ((JsException) answers.get(1)).code);
        assertEquals("uid can not be null.", ((JsException) answers.get(1)).message);
        // The IM engine's plain stand-in does not start: the login fails and nobody is logged in.
        assertEquals(-1, ((JsException) answers.get(2)).code);
        assertEquals(-4, ((JsException) answers.get(3)).code);
        assertEquals(0, im.loginStatus());
        // Member ids given as numbers reach the engine, which answers (-2) without a login.
        assertEquals(-2, ((JsException) answers.get(4)).code);
    }
}
