package com.amap.api.services.support;

import com.autonavi.a.a.a.b.a.a$a;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Maps location request parameters to and from the protobuf LocationPacket, gzipping the body when
 * header.d is set.
 */
public final class ProtoRequestMapper extends PagePresenter {
    // Serialize packet
    @Override
    public final com.autonavi.a.a.a.b.g.d serializePacket(com.autonavi.a.a.a.b.g.f message) {
        // The message must be a Converter built by createView; any other type fails this cast.
        Converter converter = (Converter) message;
        com.autonavi.a.a.a.e.a.c.a request = new com.autonavi.a.a.a.e.a.c.a();
        request.a_4 = converter.header;
        // Meta is turned into bytes using the converter's summary before the body is written.
        request.b_3 = converter.meta.a(converter.getSummary());

        try {
            ProtoWriter writer = new ProtoWriter();
            converter.packet.writeTo(writer);
            byte[] binary = writer.buffer.toByteArray();

            // header.d controls compression in both directions; deserializePacket reads the same
            // flag to gunzip.
            if (converter.header.d) {
                try {
                    // Copies in 1 KB chunks; the gzip stream must be closed before toByteArray so
                    // the trailer gets written.
                    byte[] bytes = new byte[1024];
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(binary);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                    while (true) {
                        int readCount = inputStream.read(bytes, 0, bytes.length);
                        if (readCount == -1) {
                            break;
                        }
                        gzipOutputStream.write(bytes, 0, readCount);
                    }
                    gzipOutputStream.close();
                    binary = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    // A compression failure surfaces as a$a, which the outer catch absorbs.
                    throw new a$a();
                }
            }

            request.c = binary;
        } catch (Exception unused) {
            com.autonavi.a.a.a.b.b.a status = com.autonavi.a.a.a.b.b.a.SUCCESS;
        }

        return request;
    }

    // Build PB packet
    @Override
    public final BaseRequest createView(RequestParams params) {
        Converter converter = new Converter();
        try {
            converter.header = params.header;
            converter.meta = params.meta;

            LocationPacket packet = new LocationPacket();
            LocationPacket.AuthInfo authData = toAuthInfo(params);
            packet.authInfo = authData;

            ArrayList cellInfos = toCellInfos(params);
            packet.cellInfos.addAll(cellInfos);

            ArrayList locInfos = toLocationInfos(params);
            // toLocationInfos returns Wi-Fi entries, so they go into wifiInfos.
            packet.wifiInfos.addAll(locInfos);

            ArrayList logRecords = toLogRecords(params);
            packet.bluetoothRecords = logRecords;

            LocationPacket.HistoryData packedData = toPackedData(params);
            packet.historyData = packedData;

            // A SensorInfo is always attached; it stays at default values when no sensor feature
            // is present.
            LocationPacket.SensorInfo sensorInfo = new LocationPacket.SensorInfo();
            SensorFeature sensorFeature = params.sensorFeature;
            if (sensorFeature != null) {
                sensorInfo.x = sensorFeature.x;
                sensorInfo.y = sensorFeature.y;
                sensorInfo.z = sensorFeature.z;
            }
            packet.sensorInfo = sensorInfo;

            LocationPacket.DeviceInfo deviceInfo = toDeviceInfo(params);
            packet.deviceInfo = deviceInfo;

            converter.packet = packet;
        } catch (Exception e) {
            converter.status = com.autonavi.a.a.a.b.b.a.REQ_ENC_ERROR;
        }

        return converter;
    }

    // Values of Integer.MAX_VALUE are sent as 65535
    public static void fillCellInfo(LocationPacket.CellInfo cellInfo, int mcc, int mnc, long cid, int lac, byte signal, int age, int timingAdvance, int physicalId, int channel) {
        int mccValue = mcc;
        if (mcc == Integer.MAX_VALUE) {
            mccValue = 65535;
        }

        int mncValue = mnc;
        if (mnc == Integer.MAX_VALUE) {
            mncValue = 65535;
        }

        int lacValue = lac;
        if (lac == Integer.MAX_VALUE) {
            lacValue = 65535;
        }

        cellInfo.mcc = mccValue;
        cellInfo.mnc = mncValue;
        cellInfo.cid = cid;
        cellInfo.lac = lacValue;
        cellInfo.signal = signal;
        cellInfo.age = age;
        cellInfo.timingAdvance = timingAdvance;
        cellInfo.physicalId = physicalId;
        cellInfo.channel = channel;
    }

    public static LocationPacket.AuthInfo toAuthInfo(RequestParams params) {
        LocationPacket.AuthInfo authData = new LocationPacket.AuthInfo();
        authData.requestType = params.requestType.value();
        authData.networkType = params.networkType.value();
        authData.locationType = params.locationType.value();
        // Each string goes through getParam with the field as fallback, so a named override wins
        // when one is set.
        authData.license = params.getParam("license", params.license);
        authData.key = params.getParam("key", params.key);
        authData.src = params.getParam("src", params.src);
        authData.adiu = params.getParam("adiu", params.adiu);
        int latLongE;
        double latitude = params.latitude;
        // Degrees become integer microdegrees, e.g. 39.9087 becomes 39908700, which fits in int
        // for any valid coordinate.
        latLongE = (int) Math.round(latitude * 1000000.0);
        authData.latitude = latLongE;
        int longitude;
        longitude = (int) Math.round(params.longitude * 1000000.0);
        authData.longitude = longitude;
        authData.accuracy = params.accuracy;
        authData.altitude = params.altitude;
        authData.speed = params.speed;
        authData.bearing = params.bearing;
        ClientBlock client = params.client;
        if (client != null) {
            authData.clientData = client.data;
        }

        String priv0 = params.authExtra;
        if (CodecUtils.isNotEmpty(priv0)) {
            authData.extra = params.authExtra;
        }

        return authData;
    }

    public static LocationPacket.DeviceInfo toDeviceInfo(RequestParams params) {
        LocationPacket.DeviceInfo deviceInfo = new LocationPacket.DeviceInfo();
        deviceInfo.model = params.getParam("model", params.model);
        deviceInfo.os = params.getParam("os", params.os);
        deviceInfo.appName = params.getParam("appName", params.appName);
        // imei, imsi and operator are set only when non-empty, so empty values are left out of the
        // packet.
        String s = params.getParam("imeiId", params.imeiId);
        if (CodecUtils.isNotEmpty(s)) {
            deviceInfo.imeiId = params.getParam("imeiId", params.imeiId);
        }

        String testImsi = params.getParam("imsi", params.imsi);
        if (CodecUtils.isNotEmpty(testImsi)) {
            deviceInfo.imsi = params.getParam("imsi", params.imsi);
        }

        if (params.getExtras() != null) {
            deviceInfo.extras = params.getExtras().toString();
        }

        deviceInfo.sdkVer = params.getParam("sdkVer", params.sdkVer);
        deviceInfo.colVer = params.getParam("colVer", params.colVer);
        deviceInfo.utdId = params.getParam("utdId", params.utdId);
        deviceInfo.sn = params.getParam("sn", params.sn);
        deviceInfo.oaid = params.getParam("oaid", params.oaid);
        String ops = params.getParam("networkOperator", params.networkOperator);

        if (CodecUtils.isNotEmpty(ops)) {
            deviceInfo.networkOperator = params.getParam("networkOperator", params.networkOperator);
        }

        deviceInfo.serverIp = params.getParam("serverIp", params.serverIp);
        return deviceInfo;
    }

    public static LocationPacket.HistoryData toPackedData(RequestParams params) {
        LocationPacket.HistoryData packedData = new LocationPacket.HistoryData();
        LocationContext2 last = params.lastLocation;
        if (last != null) {
            // The encoded form of the last location is computed once and cached on the object for
            // later requests.
            if (last.encoded == null) {
                last.encoded = last.encode();
            }
            packedData.lastLocation = last.encoded;
        }

        LocationBlock packet = params.locationBlock;
        if (packet != null) {
            packedData.locationBlock = packet.data;
        }

        byte[] imuInfos = params.imuData;
        if (imuInfos != null) {
            packedData.imuData = imuInfos;
        }

        // Each historic cell is dispatched on its type byte from 1 to 5; an unknown type still
        // adds an empty CellInfo.
        AbstractCollection historyCells = params.historyCells;
        if (historyCells != null) {
            ArrayList entries = new ArrayList();
            Iterator iterator = historyCells.iterator();

            while (iterator.hasNext()) {
                com.autonavi.a.a.a.e.a.b.b.d.f cell = (com.autonavi.a.a.a.e.a.b.b.d.f) iterator.next();
                LocationPacket.CellInfo cellInfo = new LocationPacket.CellInfo();
                byte type = cell.b();
                if (1 == type) {
                    com.autonavi.a.a.a.e.a.b.b.d.b rawGsm = (com.autonavi.a.a.a.e.a.b.b.d.b) cell;
                    cellInfo.cid = rawGsm.c;
                    cellInfo.age = rawGsm.a();
                    cellInfo.lac = rawGsm.b;
                    byte mainFlag = (byte) (rawGsm.a ? 1 : 0);
                    // Flags pack the type, a 0 marking history, and the main-cell bit, matching
                    // the 1 that toCellInfos uses for current cells.
                    cellInfo.flags = CodecUtils.packBits((byte) 1, (byte) 0, mainFlag);
                } else if (2 == type) {
                    com.autonavi.a.a.a.e.a.b.b.d.a rawCdma = (com.autonavi.a.a.a.e.a.b.b.d.a) cell;
                    // Masking with 0xFFFF keeps the age as an unsigned 16-bit value, e.g. a short
                    // -1 becomes 65535.
                    cellInfo.age = rawCdma.e & '\uffff';
                    byte mainFlag = (byte) (rawCdma.a ? 1 : 0);
                    cellInfo.flags = CodecUtils.packBits((byte) 2, (byte) 0, mainFlag);
                    LocationPacket.CdmaInfo first = new LocationPacket.CdmaInfo();
                    first.sid = rawCdma.b;
                    first.nid = rawCdma.c;
                    first.bid = rawCdma.d;
                    cellInfo.cdma = first;
                } else if (3 == type) {
                    com.autonavi.a.a.a.e.a.b.b.d.b rawLte = (com.autonavi.a.a.a.e.a.b.b.d.c) cell;
                    cellInfo.cid = rawLte.c;
                    cellInfo.age = rawLte.a();
                    cellInfo.lac = rawLte.b;
                    byte mainFlag = (byte) (rawLte.a ? 1 : 0);
                    cellInfo.flags = CodecUtils.packBits((byte) 3, (byte) 0, mainFlag);
                } else if (4 == type) {
                    com.autonavi.a.a.a.e.a.b.b.d.b gsm = (com.autonavi.a.a.a.e.a.b.b.d.e) cell;
                    cellInfo.cid = gsm.c;
                    cellInfo.age = gsm.a();
                    cellInfo.lac = gsm.b;
                    byte mainFlag = (byte) (gsm.a ? 1 : 0);
                    cellInfo.flags = CodecUtils.packBits((byte) 4, (byte) 0, mainFlag);
                } else if (5 == type) {
                    com.autonavi.a.a.a.e.a.b.b.d.d_2 rawNr = (com.autonavi.a.a.a.e.a.b.b.d.d_2) cell;
                    cellInfo.cid = rawNr.c;
                    cellInfo.age = rawNr.d & '\uffff';
                    cellInfo.lac = rawNr.b;
                    byte mainFlag = (byte) (rawNr.a ? 1 : 0);
                    cellInfo.flags = CodecUtils.packBits((byte) 5, (byte) 0, mainFlag);
                }

                entries.add(cellInfo);
            }

            packedData.historyCells = entries;
        }

        AbstractCollection bases = params.locations;
        if (bases != null && bases.size() > 0) {
            ArrayList entries = new ArrayList();
            Iterator locPackets = bases.iterator();

            while (locPackets.hasNext()) {
                com.autonavi.a.a.a.e.a.b.c.h.a item = (com.autonavi.a.a.a.e.a.b.c.h.a) locPackets.next();
                LocationPacket.TrackPoint locationInfo = new LocationPacket.TrackPoint();
                locationInfo.latitude = (int) Math.round(item.b * 1000000.0);
                // Longitude is scaled by 1200000 while latitude uses 1000000, so the two axes use
                // different scales here.
                locationInfo.longitude = (int) Math.round(item.a * 1200000.0);
                locationInfo.accuracy = item.c;
                locationInfo.type = item.d.a().byteValue();
                locationInfo.time = item.e_3;
                entries.add(locationInfo);
            }

            packedData.locations = entries;
        }

        bases = params.traces;
        if (bases != null && bases.size() > 0) {
            ArrayList locationInfos = new ArrayList();
            Iterator traces = bases.iterator();

            while (traces.hasNext()) {
                com.autonavi.a.a.a.e.a.b.d.a context = (com.autonavi.a.a.a.e.a.b.d.a) traces.next();
                LocationPacket.TrackPoint traceData = new LocationPacket.TrackPoint();
                // Trace coordinates are copied without scaling, unlike the locations block above.
                traceData.latitude = context.c;
                traceData.longitude = context.b;
                traceData.accuracy = context.d;
                com.autonavi.a.a.a.e.a.b.d.a.a_2 type = context.e;
                int level = type.a;
                int extra = type.b;
                // Packed as level (bits 13+), extra + 64 (bits 6+) and the low bits
                int rawType = type.c | (level << 13 | extra + 64 << 6);
                // Only the low 16 bits are kept, so a level of 8 or more wraps the short.
                traceData.type = (short) (rawType & '\uffff');
                traceData.time = context.a;
                locationInfos.add(traceData);
            }

            packedData.traces = locationInfos;
        }

        return packedData;
    }

    /**
     * Returns an empty list, never null, when there are no Bluetooth devices.
     */
    public final ArrayList toLogRecords(RequestParams params) throws UnsupportedEncodingException {
        AbstractCollection devices = params.bluetoothDevices;
        ArrayList records = new ArrayList();
        if (devices != null && devices.size() > 0) {
            Iterator iterator = devices.iterator();

            while (iterator.hasNext()) {
                com.autonavi.a.a.a.e.a.b.a.a.a_2 device = (com.autonavi.a.a.a.e.a.b.a.a.a_2) iterator.next();
                LocationPacket.BluetoothRecord btRecord = new LocationPacket.BluetoothRecord();
                btRecord.mac = CodecUtils.parseHexId(device.a.toString());
                if (CodecUtils.isNotEmpty(device.b)) {
                    // Device names are sent as UTF-8 bytes, not as a string.
                    btRecord.name = device.b.getBytes("UTF-8");
                }

                btRecord.rssi = device.c;
                btRecord.txPower = device.d;
                btRecord.majorClass = device.e;
                btRecord.minorClass = device.f;
                if (CodecUtils.isNotEmpty(device.g)) {
                    btRecord.uuid = device.g;
                }

                btRecord.bondState = device.h;
                btRecord.deviceType = device.i;
                btRecord.scanTime = device.j;
                btRecord.manufacturerId = device.k;
                records.add(btRecord);
            }
        }

        return records;
    }

    public final ArrayList toLocationInfos(RequestParams params) {
        ArrayList locations = new ArrayList();
        BaseStationBlock inputData = params.baseStation;
        if (inputData != null) {
            LocationPacket.WifiInfo baseInfo = new LocationPacket.WifiInfo();
            // The connected access point goes first in the list and is marked by the low bit 1 in
            // its flags.
            baseInfo.bssid = CodecUtils.parseHexId(inputData.bssid.value);
            baseInfo.rssi = inputData.rssi;
            String testStr = inputData.ssid;
            if (CodecUtils.isNotEmpty(testStr)) {
                baseInfo.ssid = testStr;
            }

            baseInfo.frequency = inputData.frequency & '\uffff';
            int main = inputData.connected ? 1 : 0;
            // Flags hold the type in bits 4 and up, connected in bit 1 and bit 0 set, e.g. type 2
            // connected gives 0x23.
            baseInfo.flags = (byte) ((inputData.type << 4) | 0 | (main << 1) | 1);
            locations.add(baseInfo);
        }

        AbstractCollection wifis = params.wifis;
        if (wifis != null && wifis.size() > 0) {
            Iterator iterator = wifis.iterator();

            while (iterator.hasNext()) {
                com.autonavi.a.a.a.e.a.b.e.c.a wifi = (com.autonavi.a.a.a.e.a.b.e.c.a) iterator.next();
                LocationPacket.WifiInfo wifiInfo = new LocationPacket.WifiInfo();
                wifiInfo.bssid = CodecUtils.parseHexId(wifi.a.a);
                wifiInfo.rssi = wifi.c;
                String desc = wifi.b;
                if (CodecUtils.isNotEmpty(desc)) {
                    wifiInfo.ssid = desc;
                }

                wifiInfo.frequency = wifi.d & '\uffff';
                wifiInfo.age = wifi.e;
                // Scanned Wi-Fi entries carry flags 0, which tells them apart from the connected
                // entry.
                wifiInfo.flags = 0;
                locations.add(wifiInfo);
            }
        }

        return locations;
    }

    // Convert cells to PB structures
    public final ArrayList toCellInfos(RequestParams params) {
        ArrayList list = new ArrayList();
        CdmaCellInfo cdmaCellInfo = params.cdmaCell;
        int cellAge;
        if (cdmaCellInfo != null) {
            LocationPacket.CellInfo baseInfo = new LocationPacket.CellInfo();
            baseInfo.mcc = cdmaCellInfo.mcc;
            LocationPacket.CdmaInfo cdmaInfo = new LocationPacket.CdmaInfo();
            cdmaInfo.bid = cdmaCellInfo.bid;
            cdmaInfo.nid = cdmaCellInfo.nid;
            cdmaInfo.sid = cdmaCellInfo.sid;
            cdmaInfo.longitude = cdmaCellInfo.longitude;
            cdmaInfo.latitude = cdmaCellInfo.latitude;
            baseInfo.cdma = cdmaInfo;
            baseInfo.signal = cdmaCellInfo.signal;
            cellAge = cdmaCellInfo.age;
            baseInfo.age = cellAge & '\uffff';
            // Main cells use a second flag of 0 and a main bit of 1.
            baseInfo.flags = CodecUtils.packBits(cdmaCellInfo.getRadioType(), (byte) 0, (byte) 1);
            list.add(baseInfo);
        }

        WifiBlock wifiInfo = params.wifiBlock;
        if (wifiInfo != null) {
            LocationPacket.CellInfo wifiCell = new LocationPacket.CellInfo();
            fillCellInfo(wifiCell, wifiInfo.mcc, wifiInfo.mnc, wifiInfo.cid, wifiInfo.lac, wifiInfo.signal, wifiInfo.age & 0xFFFF, 0,
                    0, 0);
            wifiCell.flags = CodecUtils.packBits(wifiInfo.getRadioType(), (byte) 0, (byte) 1);
            list.add(wifiCell);
        }

        AbstractCollection cells = params.cells;
        if (cells != null && cells.size() > 0) {
            Iterator cellIter = cells.iterator();

            while (cellIter.hasNext()) {
                com.autonavi.a.a.a.e.a.b.b.f.a cell = (com.autonavi.a.a.a.e.a.b.b.f.a) cellIter.next();
                LocationPacket.CellInfo descriptor = new LocationPacket.CellInfo();
                if (1 == cell.i()) {
                    com.autonavi.a.a.a.e.a.b.b.f.c cdma = (com.autonavi.a.a.a.e.a.b.b.f.c) cell;
                    fillCellInfo(descriptor, cdma.a, cdma.b, cdma.d, cdma.c, cdma.e, cdma.f & '\uffff', 0,
                            0, 0);
                    descriptor.timingAdvance = cdma.j;
                    cellAge = cdma.h;
                    descriptor.physicalId = cellAge & '\uffff';
                    descriptor.channel = cdma.i;
                } else if (2 == cell.i()) {
                    // Type 2 carries CDMA fields, so mnc, lac and cid stay at their defaults here.
                    CdmaCellInfo gsm = (com.autonavi.a.a.a.e.a.b.b.f.b) cell;
                    descriptor.mcc = gsm.mcc;
                    LocationPacket.CdmaInfo codeInfo = new LocationPacket.CdmaInfo();
                    codeInfo.bid = gsm.bid;
                    codeInfo.nid = gsm.nid;
                    codeInfo.sid = gsm.sid;
                    codeInfo.longitude = gsm.longitude;
                    codeInfo.latitude = gsm.latitude;
                    descriptor.cdma = codeInfo;
                    descriptor.signal = gsm.signal;
                    cellAge = gsm.age;
                    descriptor.age = cellAge & '\uffff';
                } else if (3 == cell.i()) {
                    LteCellInfo lte = (com.autonavi.a.a.a.e.a.b.b.f.d) cell;
                    fillCellInfo(descriptor, lte.mcc, lte.mnc, lte.cid, lte.lac, lte.signal, lte.age & '\uffff', lte.timingAdvance,
                            lte.physicalId & '\uffff', lte.channel);
                } else if (4 == cell.i()) {
                    WcdmaCellInfo wcdma = (com.autonavi.a.a.a.e.a.b.b.f.f_2) cell;
                    fillCellInfo(descriptor, wcdma.mcc, wcdma.mnc, wcdma.cid, wcdma.lac, wcdma.signal, wcdma.age & '\uffff',
                            Integer.MAX_VALUE, wcdma.physicalId & '\uffff', wcdma.channel);
                } else if (5 == cell.i()) {
                    NrCellInfo nr = (com.autonavi.a.a.a.e.a.b.b.f.e) cell;
                    fillCellInfo(descriptor, nr.mcc, nr.mnc, nr.cid, nr.lac, nr.signal, nr.age & '\uffff', nr.timingAdvance,
                            nr.physicalId & '\uffff', nr.channel);
                }

                int packed;
                if (cell.a()) {
                    // Scanned cells use a second flag of 1; the last bit follows cell.a().
                    packed = (int) CodecUtils.packBits(cell.i(), (byte) 1, (byte) 1);
                } else {
                    packed = (int) CodecUtils.packBits(cell.i(), (byte) 1, (byte) 0);
                }

                descriptor.flags = packed;
                list.add(descriptor);
            }
        }

        return list;
    }

    // Parse packet
    @Override
    public final com.autonavi.a.a.a.b.g.f deserializePacket(com.autonavi.a.a.a.b.g.d model) {
        com.autonavi.a.a.a.e.a.c.a request = (com.autonavi.a.a.a.e.a.c.a) model;
        Converter converter = new Converter();
        converter.header = request.a_4;
        converter.meta = request.b_3;
        try {
            byte[] body = request.c;
            // A gunzip failure is swallowed and the body is parsed as-is.
            if (converter.header.d) {
                try {
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(body);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
                    byte[] bytes = new byte[1024];
                    int read;
                    while (true) {
                        read = gzipInputStream.read(bytes, 0, bytes.length);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(bytes, 0, read);
                    }
                    gzipInputStream.close();
                    byteArrayOutputStream.flush();
                    body = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.close();
                    byteArrayInputStream.close();
                } catch (Exception e) {
                }
            }

            LocationPacket response = new LocationPacket();
            int length = body.length;
            ProtoReader extractor = new ProtoReader(body, length);
            // Limit the reader to the whole body
            try {
                if (length < 0) {
                    throw new IOException();
                }
                int limit = extractor.position - 0 + length;
                if (limit > extractor.currentLimit) {
                    throw new IOException();
                }
                extractor.currentLimit = limit;
                int bufferEnd = extractor.bufferSize + extractor.bufferSizeAfterLimit;
                extractor.bufferSize = bufferEnd;
                int end = bufferEnd + 0;
                // Any buffer beyond the limit is held back in bufferSizeAfterLimit so the parse
                // stops at the body's end.
                if (end > limit) {
                    extractor.bufferSizeAfterLimit = end - limit;
                    extractor.bufferSize = bufferEnd - extractor.bufferSizeAfterLimit;
                } else {
                    extractor.bufferSizeAfterLimit = 0;
                }
            } catch (IOException e) {
                // Wrapped so the outer catch records RES_DEC_ERROR rather than letting it
                // propagate.
                throw new IllegalArgumentException(e);
            }
            response = (LocationPacket) response.readFrom(extractor);
            converter.packet = response;
        } catch (Exception e) {
            converter.status = com.autonavi.a.a.a.b.b.a.RES_DEC_ERROR;
        }

        return converter;
    }

    /**
     * Lazy holder, so the singleton is created on first access without locking.
     */
    public static final class InstanceHolder {
        public static final ProtoRequestMapper INSTANCE = new ProtoRequestMapper();
    }
}
