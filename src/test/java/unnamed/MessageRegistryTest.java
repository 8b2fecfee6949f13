package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMNewMessage;
import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.valdevia.im.ajx.AjxModuleIm;
import com.valdevia.im.ajx.AjxModuleImTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AjxModuleImTest.App.class)
public class MessageRegistryTest {

    @Test
    public void aServiceListenerSetBeforeLoginHearsNewAndRecalledMessagesByTheirNames() {
        AjxModuleIm im = (AjxModuleIm) new AjxServiceContext(RuntimeEnvironment.getApplication(),
                "path://amap_bundle_im/src/chat.page.js").getModuleIns("im");
        List<Object> events = new ArrayList<>();
        im.initialize("{\"logConfig\":{\"logEnable\":1,\"logLevel\":2}}", args -> null);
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

        // a new message in a known conversation, then its recall, as the IM engine reports them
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
    }
}
