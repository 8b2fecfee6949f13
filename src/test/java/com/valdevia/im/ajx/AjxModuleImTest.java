package com.valdevia.im.ajx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMNewMessage;
import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.exception.JsException;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ConversationUtil;
import unnamed.ImMessage;
import unnamed.ImSessionManager;
import unnamed.MediaEngineManager;
import unnamed.MessageListener;
import unnamed.MessageSendProgress;
import unnamed.PageListListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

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
    public void anEmptyUidIsRefusedWithoutTheEngineTheLoginAndASendFailAndTheListenersHearNewAndRecalledMessagesWhilePagesRegister() {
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

        // A service listener set after the failed login hears a new message and its recall by
        // their names, as the IM engine reports them; so does a page list listener.
        List<Object> events = new ArrayList<>();
        im.setServiceEventListener(args -> events.add(args[0]));
        ImSessionManager session = MediaEngineManager.getInstance().getOrCreateSession("amap");
        List<String> heard = new ArrayList<>();
        session.getMsgManager().addMessageListener(new PageListListener() {
            @Override
            public void onPagesAdded(List<ImMessage> added) {
                heard.add("added " + added.get(0).getMessageId());
            }

            @Override
            public void onPagesRemoved(List<ImMessage> removed) {
                heard.add("removed " + removed.get(0).getMessageId());
            }
        });
        AIMConversation conversation = new AIMConversation();
        conversation.cid = "cid_1";
        session.getConvManager().conversationCache.add(
                ConversationUtil.wrapConversationList(session, Collections.singletonList(conversation)));
        AIMMessage message = new AIMMessage();
        message.cid = "cid_1";
        message.mid = "mid_1";
        message.localid = "local_1";
        message.content = "{\"contentType\":\"text\",\"text\":\"on my way\"}";
        AIMNewMessage added = new AIMNewMessage();
        added.msg = message;
        session.getMsgManager().msgListener.onAddedMessages(new ArrayList<>(Collections.singletonList(added)));
        session.getMsgManager().msgChangeListener.onMsgRecalled(new ArrayList<>(Collections.singletonList(message)));

        assertEquals(Arrays.asList("onNewMessageListArrived", "onMessageListRecalled"), events);
        assertEquals(Arrays.asList("added mid_1", "removed mid_1"), heard);

        // A chat page's listener hears every message of its conversation that arrives while
        // other pages register theirs.
        AtomicInteger pageHeard = new AtomicInteger();
        MessageListener chat = new MessageListener() {
            public void onAdded(List<ImMessage> messages) { pageHeard.incrementAndGet(); }
            public void onChanged(List<ImMessage> messages) { }
            public void onRemoved(List<ImMessage> messages) { }
            public void onSendProgress(MessageSendProgress progress) { }
        };
        session.getMsgManager().registerListener("cid_1", chat);
        Thread pages = new Thread(() -> {
            for (int i = 2; i < 20000; i++) {
                session.getMsgManager().registerListener("cid_" + i, chat);
            }
        });
        pages.start();
        int sent = 0;
        while (pages.isAlive()) {
            session.getMsgManager().msgListener.onAddedMessages(new ArrayList<>(Collections.singletonList(added)));
            sent++;
        }
        assertEquals(sent, pageHeard.get());
    }
}
