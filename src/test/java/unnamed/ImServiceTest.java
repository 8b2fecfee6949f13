package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.base.DPSUserId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ImServiceTest {

    /** The app environment as the app hands it out (the IM log reads its debug switch). */
    public static class TestContextProvider implements AppContextProvider {
        @Override
        public AppContext getAppContext() {
            Map<String, String> values = new HashMap<>();
            values.put("versionName", "1.0.0");
            final AppConfig config = new AppConfig(values);
            return new AppContext() {
                @Override
                public IClassRegistry getActionProvider() {
                    return null;
                }

                @Override
                public AppConfig getConfig() {
                    return config;
                }

                @Override
                public Application getApplication() {
                    return RuntimeEnvironment.getApplication();
                }

                @Override
                public String getConfig(String key) {
                    return config.getConfig(key);
                }
            };
        }
    }

    @Before
    public void registerAppEnvironment() {
        // the app's own provider gets its context only from the start's decrypted config
        ServiceRegistry4.register(AppContextProvider.class, "_service_default_impl", TestContextProvider.class, 0, true);
    }

    private static AIMConversation aim(String cid, long topRank, long modifyTime) {
        AIMConversation conversation = new AIMConversation();
        conversation.cid = cid;
        conversation.topRank = topRank;
        conversation.modifyTime = modifyTime;
        return conversation;
    }

    /** Records the one answer of a conversation lookup. */
    private static final class Answer implements ConversationResultCallback {
        Conversation conversation;
        IMException error;

        @Override
        public void onSuccess(Conversation conversation) {
            this.conversation = conversation;
        }

        @Override
        public void onFailure(IMException exception) {
            this.error = exception;
        }
    }

    @Test
    public void cachedConversationsAreListedPinnedFirstThenLatestAndLookedUpWithoutTheEngine() {
        ImSessionManager session = new ImSessionManager("amap");
        ImService service = session.getConvManager();
        List<Conversation> added = service.conversationCache.add(ConversationUtil.wrapConversationList(session, Arrays.asList(
                aim("old", 0, 100), aim("pinned", 5, 1), aim("new", 0, 200))));
        assertEquals(3, added.size());

        List<String> order = new ArrayList<>();
        for (Conversation conversation : service.getConversations()) {
            order.add(conversation.getConversationId());
        }
        assertEquals(Arrays.asList("pinned", "new", "old"), order);

        Answer answer = new Answer();
        service.submit("new", answer);
        assertSame(service.getCachedConversation("new"), answer.conversation);
        assertNull(answer.error);
    }

    @Test
    public void lookupsThatCannotBeAnsweredFailWithTheirCodes() {
        ImService service = new ImSessionManager("amap").getConvManager();

        Answer unknown = new Answer();
        service.getConversation("unknown", unknown);
        assertNull(unknown.conversation);
        assertEquals(-4, unknown.error.errorCode);

        Answer empty = new Answer();
        service.getConversation("", empty);
        assertEquals(-2, empty.error.errorCode);
    }

    @Test
    public void aLogoutWhileTheEngineStartsIsAnswered() {
        ImSessionManager session = new ImSessionManager("amap");
        ImService service = session.getConvManager();
        session.setUserId(new DPSUserId("u1", "amap"));
        service.loader.loginState = ImAuthHandler.LoginState.START_ING;

        final boolean[] succeeded = {false};
        service.logout(new ActionCallback() {
            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }

            @Override
            public void onFailure(IMException error) {
            }
        });
        assertTrue(succeeded[0]);
        assertEquals(ImAuthHandler.LoginState.NOT_START, service.loader.loginState);
    }
}
