package com.amap.location.protocol.request;

import com.amap.api.services.support.BaseStationBlock;
import com.amap.api.services.support.CdmaCellInfo;
import com.amap.api.services.support.CompactLocationContext;
import com.amap.api.services.support.LteCellInfo;
import com.amap.api.services.support.NrCellInfo;
import com.amap.api.services.support.RequestParams;
import com.amap.api.services.support.WcdmaCellInfo;
import com.amap.api.services.support.WifiBlock;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.protocal.HistoryLocation;
import com.amap.location.support.header.HeaderConfig;
import com.autonavi.cells.NewApiCells;
import com.autonavi.location.LocationType;
import com.autonavi.locationpacket.LocationPacketList;
import com.autonavi.nbwifi.NbWifis;

import java.util.List;

/**
 * Fills a network location request (RequestParams) from what the device scanned: the main cell,
 * the neighbouring cells, the connected and scanned Wi-Fi, the recent locations and the product's
 * keys. What the last answer handed back (lastServerData) goes out again as the request's context.
 */
public final class RequestDispatcher {

    /**
     * The extra data of the last answer; null until an answer carried some.
     */
    public static volatile byte[] lastServerData;

    private RequestDispatcher() {
    }

    /**
     * The session key, Wi-Fi key and request flags are kept in the request's parameters by their
     * names; the rest goes into the body.
     */
    public static void fillRequest(RequestParams params, AmapFps fps, byte[] body, List<HistoryLocation> history,
                                   String sessionKey, String bssidKey, String adiu, boolean cacheOnly,
                                   boolean keepAlive, boolean requestWifi, int timeout, int retryCount) {
        params.license = HeaderConfig.getLicense();
        params.key = HeaderConfig.getMapkey();
        params.adiu = adiu;
        params.model = HeaderConfig.getDeviceMode();
        params.os = String.valueOf(HeaderConfig.getSystemVersionInt());
        params.appName = HeaderConfig.getDic();
        params.sdkVer = HeaderConfig.getProductVersion();
        params.colVer = HeaderConfig.getCollVersion();
        params.encodedData = body;

        java.util.Map<String, String> map = params.params.paramsMap;
        if (sessionKey != null) {
            map.put("sessionKey", sessionKey);
        }
        if (bssidKey != null) {
            map.put("bssidKey", bssidKey);
        }
        map.put("cacheOnly", String.valueOf(cacheOnly));
        map.put("keepAlive", String.valueOf(keepAlive));
        map.put("requestWifi", String.valueOf(requestWifi));
        map.put("timeout", String.valueOf(timeout));
        map.put("retryCount", String.valueOf(retryCount));

        byte[] serverData = lastServerData;
        if (serverData != null) {
            CompactLocationContext context = new CompactLocationContext();
            context.data = serverData;
            params.locationContext = context;
        }

        if (fps != null) {
            AmapCell main = fps.mainCell;
            if (main != null) {
                if (main.getType() == AmapCell.I_CDMA_T) {
                    params.cdmaCell = fillCdma(new CdmaCellInfo(), main);
                } else {
                    params.wifiBlock = fillCell(newCell(main.getType()), main);
                }
            }
            if (!fps.cells.isEmpty()) {
                NewApiCells cells = new NewApiCells();
                for (AmapCell cell : fps.cells) {
                    NewApiCells.NewApiCell item = toNewApiCell(cell);
                    if (item != null) {
                        cells.add(item);
                    }
                }
                params.newApiCells = cells;
            }
            AmapWifi connected = fps.connectedWifi;
            if (connected != null) {
                BaseStationBlock station = new BaseStationBlock();
                macBytes(connected.mac, station.mac.macBytes);
                station.ssid = connected.ssid;
                station.rssi = (byte) connected.rssi;
                station.age = connected.freshness;
                station.move = connected.connected;
                params.baseStation = station;
            }
            if (!fps.wifis.isEmpty()) {
                NbWifis wifis = new NbWifis();
                for (AmapWifi wifi : fps.wifis) {
                    NbWifis.NbWifi item = new NbWifis.NbWifi();
                    macBytes(wifi.mac, item.mac.bytes);
                    item.ssid = wifi.ssid;
                    item.rssi = (byte) wifi.rssi;
                    item.age = wifi.freshness;
                    item.freq = (short) wifi.frequency;
                    wifis.add(item);
                }
                params.nbWifis = wifis;
            }
        }

        if (history != null && !history.isEmpty()) {
            LocationPacketList items = new LocationPacketList();
            for (HistoryLocation location : history) {
                LocationPacketList.LocationPacketItem item = new LocationPacketList.LocationPacketItem();
                item.latitude = location.latitude;
                item.longitude = location.longitude;
                item.altitude = (short) location.accuracy;
                item.type = LocationType.fromCode((byte) location.type);
                items.add(item);
            }
            params.locationItems = items;
        }
    }

    private static WifiBlock newCell(int type) {
        switch (type) {
            case AmapCell.I_LTE_T:
                return new LteCellInfo();
            case AmapCell.I_WCDMA_T:
                return new WcdmaCellInfo();
            case AmapCell.I_NR_T:
                return new NrCellInfo();
            default:
                return new WifiBlock();
        }
    }

    /**
     * Radio types 1 to 5 (GSM, CDMA, LTE, WCDMA, NR); any other cell is left out.
     */
    private static NewApiCells.NewApiCell toNewApiCell(AmapCell cell) {
        switch (cell.getType()) {
            case AmapCell.I_GSM_T:
                NewApiCells.NewApiCellCdma gsm = fillCell(new NewApiCells.NewApiCellCdma(), cell);
                gsm.bid = cell.timingAdvance;
                gsm.sid = (short) cell.bsic;
                gsm.nid = cell.arfcn;
                gsm.isMain = cell.main;
                return gsm;
            case AmapCell.I_CDMA_T:
                NewApiCells.NewApiCellGsm cdma = fillCdma(new NewApiCells.NewApiCellGsm(), cell);
                cdma.isMain = cell.main;
                return cdma;
            case AmapCell.I_LTE_T:
                NewApiCells.NewApiCellLte lte = fillCell(new NewApiCells.NewApiCellLte(), cell);
                lte.isMain = cell.main;
                return lte;
            case AmapCell.I_WCDMA_T:
                NewApiCells.NewApiCellWcdma wcdma = fillCell(new NewApiCells.NewApiCellWcdma(), cell);
                wcdma.isMain = cell.main;
                return wcdma;
            case AmapCell.I_NR_T:
                NewApiCells.NewApiCellNr nr = fillCell(new NewApiCells.NewApiCellNr(), cell);
                nr.isMain = cell.main;
                return nr;
            default:
                return null;
        }
    }

    /**
     * The radio's own fields go into the subclass's: timing advance, physical cell id (or
     * scrambling code) and channel.
     */
    private static <T extends WifiBlock> T fillCell(T target, AmapCell cell) {
        target.mcc = cell.getMccInt();
        target.mnc = cell.getMncInt();
        target.lac = (int) cell.getAreaID();
        target.cellId = cell.getCellID();
        target.type = (byte) cell.signalStrength;
        target.cellAge = (short) cell.age;
        if (target instanceof LteCellInfo) {
            LteCellInfo lte = (LteCellInfo) target;
            lte.flag = cell.timingAdvance;
            lte.signal = cell.pci;
            lte.channel = cell.earfcn;
        } else if (target instanceof WcdmaCellInfo) {
            WcdmaCellInfo wcdma = (WcdmaCellInfo) target;
            wcdma.signal = cell.psc;
            wcdma.channel = cell.uarfcn;
        } else if (target instanceof NrCellInfo) {
            NrCellInfo nr = (NrCellInfo) target;
            nr.flag = cell.timingAdvance;
            nr.signal = cell.pci;
            nr.channel = cell.nrarfcn;
        }
        return target;
    }

    private static <T extends CdmaCellInfo> T fillCdma(T target, AmapCell cell) {
        target.mcc = cell.getMccInt();
        target.systemId = cell.sid;
        target.networkId = cell.nid;
        target.baseStationId = cell.bid;
        target.longitude = cell.longitude;
        target.latitude = cell.latitude;
        target.signalStrength = (byte) cell.signalStrength;
        target.cellAge = (short) cell.age;
        return target;
    }

    /**
     * A 48-bit MAC number, high byte first: 0xaabbccddeeff gives aa:bb:cc:dd:ee:ff.
     */
    private static void macBytes(long mac, byte[] out) {
        for (int i = 0; i < 6; i++) {
            out[i] = (byte) (mac >>> (40 - 8 * i));
        }
    }
}
