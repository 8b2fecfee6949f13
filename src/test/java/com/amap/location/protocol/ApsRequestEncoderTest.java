package com.amap.location.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.amap.api.services.support.CodecUtils;
import com.amap.api.services.support.EncodedRequest;
import com.amap.api.services.support.RequestCodec;
import com.amap.api.services.support.RequestPayload;
import com.amap.location.protocol.request.RequestDispatcher;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.protocal.HistoryLocation;
import com.autonavi.a.a.a.codec.ErrorCode2;
import com.autonavi.request.ApiRequest;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The scan of a network location request (cells, Wi-Fi, recent locations) and the last answer's
 * data go into the gzipped protobuf body that the request carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ApsRequestEncoderTest {

    @After
    public void forgetServerData() {
        RequestDispatcher.lastServerData = null;
    }

    @Test
    public void scanGoesIntoTheBody() throws Exception {
        AmapCell lte = new AmapCell(AmapCell.I_LTE_T, true, true);
        lte.mcc = "460";
        lte.tac = 4101;
        lte.ci = 12345;
        lte.pci = 7;
        lte.earfcn = 100;
        lte.timingAdvance = 5;
        AmapFps fps = new AmapFps();
        fps.mainCell = lte;
        fps.cells.add(lte);
        AmapWifi wifi = new AmapWifi(true);
        wifi.mac = 0xaabbccddeeffL;
        wifi.ssid = "home";
        fps.connectedWifi = wifi;
        HistoryLocation last = new HistoryLocation();
        last.latitude = 39.9;
        last.longitude = 116.4;
        last.type = 1;
        RequestDispatcher.lastServerData = new byte[] {9, 9};

        ProtocolRequest request = new ProtocolRequest(fps, new byte[] {1, 2, 3},
                Collections.singletonList(last), null);
        request.setVersion("5.7");
        byte[] body = new ApsRequestEncoder().buildBody(request);

        ApiRequest sent = new ApiRequest();
        sent.header.requestGzipped = true;
        sent.body = body;
        EncodedRequest read = (EncodedRequest) RequestCodec.InstanceHolder.INSTANCE.toMessage(sent);
        assertEquals(ErrorCode2.SUCCESS, read.status);
        RequestPayload.CellEntry main = read.payload.cells.get(0);
        assertEquals(460, main.mcc);
        assertEquals(4101, main.lac);
        assertEquals(12345, main.cellId);
        assertEquals(CodecUtils.packBits((byte) 3, (byte) 0, (byte) 1), main.flags);
        RequestPayload.CellEntry scanned = read.payload.cells.get(1);
        assertEquals(5, scanned.flag);
        assertEquals(7, scanned.signal);
        assertEquals(100, scanned.channel);
        assertEquals(CodecUtils.packBits((byte) 3, (byte) 1, (byte) 1), scanned.flags);
        RequestPayload.WifiInfo station = read.payload.wifis.get(0);
        assertEquals(0xaabbccddeeffL, station.mac);
        assertEquals("home", station.ssid);
        assertEquals(3, station.flags);
        RequestPayload.LocationEntry recent = read.payload.location.locations.get(0);
        assertEquals(116400000, recent.y);
        assertEquals(47880000, recent.x);
        assertEquals(1, recent.type);
        assertArrayEquals(new byte[] {1, 2, 3}, read.payload.location.rawData);
        assertArrayEquals(new byte[] {9, 9}, read.payload.location.context);
    }
}
