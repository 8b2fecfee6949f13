package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.autonavi.a.a.a.codec.ErrorCode2;
import com.autonavi.a.a.a.codec.ProtocolVersion;
import com.autonavi.cells.HistoryCells;
import com.autonavi.nbwifi.NbWifis;
import com.autonavi.request.ApiRequest;

import org.junit.Test;

/**
 * A location request goes through its version's codec to the bytes that are sent and back: V57
 * gzipped, V56 plain; a body that can't be read leaves the payload out and says so.
 */
public class RequestCodecTest {

    private static RequestParams params() {
        RequestParams params = new RequestParams();
        params.license = "lic";
        params.params.paramsMap.put("license", "override");
        params.latitude = -33.8688;
        params.longitude = 151.2093;
        params.model = "phone";
        CdmaCellInfo cdma = new CdmaCellInfo();
        cdma.mcc = 460;
        cdma.systemId = 13824;
        params.cdmaCell = cdma;
        NbWifis wifis = new NbWifis();
        NbWifis.NbWifi wifi = new NbWifis.NbWifi();
        wifi.mac.set("aa:bb:cc:dd:ee:01");
        wifi.ssid = "net";
        wifi.rssi = -60;
        wifis.add(wifi);
        params.nbWifis = wifis;
        HistoryCells history = new HistoryCells();
        HistoryCells.HistoryCellNr nr = new HistoryCells.HistoryCellNr();
        nr.cellId = 123456789012L;
        nr.pci = 7;
        history.add(nr);
        params.historyCells = history;
        return params;
    }

    @Test
    public void v57RequestGoesOutGzippedAndReadsBack() {
        RequestParams params = params();
        params.header.requestGzipped = true;
        RequestCodec codec = RequestCodec.InstanceHolder.INSTANCE;
        BaseRequest message = codec.createView(params);
        ApiRequest sent = (ApiRequest) codec.toModel(message);

        assertEquals("5.7", sent.params.paramsMap.get("ver"));
        assertEquals(0x1f, sent.body[0] & 0xff);
        EncodedRequest back = (EncodedRequest) codec.toMessage(sent);
        assertEquals(ErrorCode2.SUCCESS, back.status);
        RequestPayload payload = back.payload;
        assertEquals("override", payload.baseInfo.license);
        assertEquals(-33868800, payload.baseInfo.latitude);
        assertEquals(151209300, payload.baseInfo.longitude);
        assertEquals("phone", payload.device.model);
        assertEquals(460, payload.cells.get(0).mcc);
        assertEquals(13824, payload.cells.get(0).cdma.systemId);
        assertEquals(0xaabbccddee01L, payload.wifis.get(0).mac);
        assertEquals("net", payload.wifis.get(0).ssid);
        assertEquals(-60, payload.wifis.get(0).rssi);
        assertEquals(123456789012L, payload.location.cells.get(0).cellId);
        assertEquals(7, payload.location.cells.get(0).lac);
    }

    @Test
    public void v56RequestReadsBackPlainAndAnUnreadableBodyIsAnError() {
        ProtoRequestMapper codec = ProtoRequestMapper.InstanceHolder.INSTANCE;
        ApiRequest sent = (ApiRequest) codec.toModel(codec.createView(params()));
        assertEquals(ProtocolVersion.V56, sent.params.version);
        Version56Request back = (Version56Request) codec.toMessage(sent);
        assertEquals("phone", back.payload.device.model);
        assertEquals(13824, back.payload.cells.get(0).cdma.systemId);
        assertEquals(-60, back.payload.wifis.get(0).rssi);

        sent.body = null;
        Version56Request broken = (Version56Request) codec.toMessage(sent);
        assertEquals(ErrorCode2.RES_DEC_ERROR, broken.status);
        assertNull(broken.payload);
    }
}
