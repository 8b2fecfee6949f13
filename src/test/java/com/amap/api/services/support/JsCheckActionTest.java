package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.autonavi.a.a.a.codec.ErrorCode2;
import com.autonavi.a.a.a.location.model.SemanticLocation;

import org.junit.Test;

/**
 * A V56 location answer goes through its response codec as the protocol registry's response side
 * runs it: the protobuf body is read and converted to the RenderCommand the caller uses; a body
 * that can't be read says so.
 */
public class JsCheckActionTest {

    private static RenderCommand decode(byte[] body) {
        RequestMessage response = new RequestMessage();
        response.header.type = "pb";
        response.body = body;
        JsCheckAction codec = JsCheckAction.SingletonHolder.instance;
        return codec.convertResponse(codec.toMessage(response));
    }

    @Test
    public void v56AnswerIsReadIntoTheCommand() throws Exception {
        CheckPayload payload = new CheckPayload();
        payload.detail = new CheckPayload.Detail();
        payload.detail.name = "中国";
        payload.detail.level = 3;
        CheckPayload.Detail.Tag tag = new CheckPayload.Detail.Tag();
        tag.text = "mall";
        payload.detail.tags.add(tag);
        CheckPayload.Point point = new CheckPayload.Point();
        point.x = 116397428;
        point.y = 39909230;
        point.precision = 25;
        payload.points.add(point);
        payload.status = new CheckPayload.Status();
        payload.status.code = 200;
        payload.status.resultCode = 5;
        payload.summary = new CheckPayload.Summary();
        payload.summary.experiment = "b12*c3";
        CheckPayload.Item item = new CheckPayload.Item();
        item.longitude = 116400000;
        item.address = "home";
        item.origin = new CheckPayload.Item.Common();
        item.origin.name = "office";
        item.extra = new CheckPayload.Item.Extra();
        item.extra.count = 4;
        payload.items.add(item);
        ByteWriter writer = new ByteWriter();
        payload.writeTo(writer);

        RenderCommand command = decode(writer.output.toByteArray());

        assertEquals(ErrorCode2.SUCCESS, command.errorCode);
        assertEquals("中国", command.profile.name);
        assertEquals("", command.profile.title);
        assertEquals(3, command.profile.level);
        assertEquals("mall", command.profile.labels.get(0).text);
        assertEquals(116.397428, command.positions.get(0).lon, 0);
        assertEquals(39.90923, command.positions.get(0).lat, 0);
        assertEquals(25, command.positions.get(0).radius);
        assertEquals(200, command.code);
        assertEquals(Byte.valueOf((byte) 5), command.header.resultCode);
        assertEquals("eab:b12*ctl:c3*suc:1", command.experiment);
        SemanticLocation location = command.locations.get(0);
        assertEquals(116400000, location.longitude);
        assertEquals("home", location.address);
        assertEquals("office", location.origin.name);
        assertEquals(Integer.valueOf(4), location.extra.count);
        assertNull(location.destination);
        assertNull(command.extraData);
    }

    @Test
    public void unreadableAnswerIsADecodeError() {
        RenderCommand command = decode(new byte[]{(byte) 0x0a, (byte) 0x05, 1});

        assertEquals(ErrorCode2.RES_DEC_ERROR, command.errorCode);
        assertNull(command.profile);
        assertEquals(ErrorCode2.RES_DEC_ERROR, decode(null).errorCode);
    }
}
