package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.valdevia.android.share.api.IAppShareListener;
import com.valdevia.android.share.api.IDDShareService;
import com.valdevia.android.share.api.IShareApiService;
import com.valdevia.android.share.api.IWxShareService;
import com.valdevia.android.share.api.callback.IWxShareCallBack;
import com.valdevia.android.share.api.callback.ShareStatusCallback;
import com.valdevia.android.share.api.entity.ShareParam;
import com.valdevia.android.share.api.entity.ShareType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's share request reaches the share service with the channels it names and the content it
 * sends, and the page gets the service's result; a request that is not JSON starts no share and
 * the page gets its error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ShareDispatcherTest {

    /** The share service: the user picks WeChat and the share succeeds. */
    public static class PickingWeChatShareService implements IShareApiService {
        static ShareType offered;
        static ShareParam shared;

        @Override
        public void thirdShare(ShareType sharePlatform, ShareStatusCallback callback) {
            offered = sharePlatform;
            shared = callback.getShareDataByType(ShareType.TYPE_WX);
            callback.onFinish(ShareType.TYPE_WX, 0, "");
        }

        @Override
        public void launchMiniProgram(String appId, String userName, int miniProgramType, IWxShareCallBack callback) {
        }

        @Override
        public IDDShareService getDDShareService(Activity activity) {
            return null;
        }

        @Override
        public IWxShareService getWxShareService() {
            return null;
        }

        @Override
        public void launchAppShare(Context context, String packageName, String uri, IAppShareListener listener) {
        }
    }

    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        ServiceRegistry4.registerService(IShareApiService.class, "test", PickingWeChatShareService.class, 0, true);
        PickingWeChatShareService.offered = null;
        PickingWeChatShareService.shared = null;
    }

    @Test
    public void shareRequestReachesServiceAndPageGetsResult() throws Exception {
        new ShareDispatcher().dispatch(ShareSource.FROM_AJX,
                "{\"title\":\"Route\",\"content\":\"to the station\",\"url\":\"https://example.org/r\",\"channels\":[3]}",
                result -> {
                    results.add(result);
                    return null;
                });

        assertTrue(PickingWeChatShareService.offered.isWxVisible);
        assertFalse(PickingWeChatShareService.offered.isDingDingVisible);
        ShareParam.WechatParam param = (ShareParam.WechatParam) PickingWeChatShareService.shared;
        assertEquals("Route", param.title);
        assertEquals("https://example.org/r", param.url);
        assertEquals(1, results.size());
        JSONObject result = new JSONObject(results.get(0));
        assertEquals(ShareType.TYPE_WX, result.getInt("type"));
        assertEquals(0, result.getInt("code"));
    }

    @Test
    public void requestThatIsNotJsonStartsNoShareAndIsAnsweredWithItsError() throws Exception {
        new ShareDispatcher().dispatch(ShareSource.FROM_H5, "not json", result -> {
            results.add(result);
            return null;
        });

        assertNull(PickingWeChatShareService.offered);
        assertEquals(1, results.size());
        assertEquals(-101, new JSONObject(results.get(0)).getInt("code"));
    }
}
