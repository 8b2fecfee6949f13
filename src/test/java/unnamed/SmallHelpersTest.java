package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class SmallHelpersTest {

    @Test
    public void lastHeaderValueIsFoundWithoutRegardToCase() {
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("content-length", Arrays.asList("10", "12"));
        assertEquals("12", HeaderUtils.getLastHeaderValue(headers, "Content-Length"));
        assertNull(HeaderUtils.getLastHeaderValue(headers, "ETag"));
        headers.put("X-Empty", Collections.<String>emptyList());
        assertNull(HeaderUtils.getLastHeaderValue(headers, "X-Empty"));
        assertNull(HeaderUtils.getLastHeaderValue(null, "ETag"));
    }

    @Test
    public void mapsAndListsBecomeJson() throws Exception {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", "t");
        info.put("buttons", Arrays.asList("ok", "cancel"));
        JSONObject json = new JSONObject(JsonUtils.toJson(info));
        assertEquals("t", json.getString("title"));
        JSONArray buttons = json.getJSONArray("buttons");
        assertEquals(2, buttons.length());
        assertEquals("cancel", buttons.getString(1));
        assertEquals("null", JsonUtils.toJson(null));
        assertEquals("\"a\"", JsonUtils.toJson("a"));
        assertEquals("3", JsonUtils.toJson(3));
    }

    @Test
    public void loginStatusCodes() {
        assertEquals(0, LoginStatus.IM_STATUS_NON_LOGIN.getStatus());
        assertEquals(1, LoginStatus.IM_STATUS_LOGIN_ING.getStatus());
        assertEquals(2, LoginStatus.IM_STATUS_LOGIN_ED.getStatus());
        assertTrue(LoginStatus.IM_STATUS_LOGIN_ED.isLoggedIn());
        assertFalse(LoginStatus.IM_STATUS_LOGIN_ING.isLoggedIn());
    }

    @Test
    public void navUrlCanDropItsQuery() {
        NavUtil.setNavUrl("amapuri://drive/navi?lat=1&lon=2");
        assertEquals("amapuri://drive/navi?lat=1&lon=2", NavUtil.getNavUrl(true));
        assertEquals("amapuri://drive/navi", NavUtil.getNavUrl(false));
        NavUtil.setNavUrl(null);
        assertNull(NavUtil.getNavUrl(false));
    }

    @Test
    public void verifyContentAliasesShareTheirValues() {
        OcrRequestParams params = new OcrRequestParams();
        List<android.util.Pair<String, String>> evidence = Collections.emptyList();
        params.setEvidenceList(evidence);
        assertSame(evidence, params.getKeyValues());
        params.setZimId("z1").setRetryCount(2);
        assertEquals("z1", params.getZimId());
        assertEquals(2, params.getRetryCount());
    }

    @Test
    public void errorCodeDefaultsToNone() {
        assertEquals(HttpRequestException.NO_CODE, new HttpRequestException("m").getErrorCode());
        assertEquals(404, new HttpRequestException(404, "m", "d").getErrorCode());
    }
}
