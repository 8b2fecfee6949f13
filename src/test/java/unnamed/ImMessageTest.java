package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.dingpaas.aim.AIMMessage;

import org.json.JSONObject;
import org.junit.Test;

public class ImMessageTest {

    @Test
    public void thePagesMessageCarriesTheSentContentBesideItsIds() throws Exception {
        AIMMessage received = new AIMMessage();
        received.cid = "cid_1";
        received.mid = "mid_7";
        received.content = "{\"contentType\":\"text\",\"text\":\"at the gate\"}";

        JSONObject json = new ImMessage(null, received).toJson();

        assertEquals("mid_7", json.getString("mid"));
        assertEquals("text", json.getJSONObject("content").getString("contentType"));
        assertEquals("at the gate", json.getJSONObject("content").getString("text"));
    }
}
