/*
 * Turns RequestParams into a protobuf RequestPayload and moves that payload to and from the byte
 * body of an ApiRequest. createView builds a Version56Request, filling the payload from helper
 * methods for auth data, cells, Wi-Fi, Bluetooth beacons, packed location data, sensor readings
 * and device data. toModel must receive that Version56Request: it writes the payload to bytes and
 * gzips them when header.requestGzipped is set. toMessage runs the reverse path, gunzipping under
 * the same flag and parsing with ProtoReader. Errors inside their try blocks are caught:
 * createView sets REQ_ENC_ERROR, toMessage sets RES_DEC_ERROR, and toModel returns the request
 * without a body.
 */
package com.amap.api.services.support;

import com.autonavi.a.a.a.codec.ErrorCode2;
import com.autonavi.a.a.a.location.model.LocationHistory;
import com.autonavi.a.a.a.mapper.Message2;
import com.autonavi.a.a.a.mapper.Model;
import com.autonavi.a.a.a.wifi.WifiStandardException;
import com.autonavi.bluetooth.BluetoothList;
import com.autonavi.cells.HistoryCells;
import com.autonavi.cells.NewApiCells;
import com.autonavi.locationpacket.LocationPacketList;
import com.autonavi.nbwifi.NbWifis;
import com.autonavi.request.ApiRequest;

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
 * Maps location request parameters to and from the protobuf RequestPayload (protocol V56),
 * gzipping the body when header.requestGzipped is set.
 */
public final class ProtoRequestMapper extends PagePresenter {
    // Serialize packet
    @Override
    public final Model toModel(Message2 message) {
        // The message must be a Version56Request built by createView; any other type fails this
        // cast.
        Version56Request converter = (Version56Request) message;
        ApiRequest request = new ApiRequest();
        request.header = converter.header;
        // request.params becomes whatever setVersion returns when given the converter's error
        // code; this runs before the try, so a failure here is not caught.
        request.params = converter.params.setVersion(converter.getErrorCode());

        try {
            // ByteWriter gathers bytes in its output stream; writeTo must finish before
            // toByteArray so the body holds the complete encoded payload.
            ByteWriter writer = new ByteWriter();
            converter.payload.writeTo(writer);
            byte[] binary = writer.output.toByteArray();

            // header.requestGzipped controls compression in both directions; deserializePacket reads the same
            // flag to gunzip.
            if (converter.header.requestGzipped) {
                try {
                    // Compresses by copying the encoded bytes in 1024-byte chunks; a 3000-byte
                    // payload is read as 1024, 1024 and 952, then read returns -1 and the loop
                    // ends.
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
                    // Closing the gzip stream writes its remaining compressed data and trailer, so
                    // it must come before toByteArray or the body would be a truncated gzip
                    // stream.
                    gzipOutputStream.close();
                    binary = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    // A compression failure surfaces as WifiStandardException, which the outer
                    // catch absorbs.
                    throw new WifiStandardException();
                }
            }

            // Reached only when encoding and any compression succeed; if either throws, the catch
            // below runs and the request is returned with header and params but without this body.
            request.body = binary;
        } catch (Exception unused) {
            ErrorCode2 status = ErrorCode2.SUCCESS;
        }

        return request;
    }

    // Build PB packet
    @Override
    public final BaseRequest createView(RequestParams params) {
        // The converter is created outside the try and always returned; fields set before a
        // failing step keep their values, payload is assigned last so a failure skips it, and
        // status becomes REQ_ENC_ERROR.
        Version56Request converter = new Version56Request();
        try {
            converter.header = params.header;
            converter.params = params.params;

            RequestPayload packet = new RequestPayload();
            RequestPayload.BaseInfo authData = toAuthInfo(params);
            packet.baseInfo = authData;

            // Cells are appended in the order toCellInfos builds them: the CdmaCellInfo entry, the
            // WifiBlock entry, then each new-API cell.
            ArrayList cellInfos = toCellInfos(params);
            packet.cells.addAll(cellInfos);

            ArrayList locInfos = toLocationInfos(params);
            // toLocationInfos returns Wi-Fi entries, so they go into wifis.
            packet.wifis.addAll(locInfos);

            // The BluetoothEntry list replaces beacons outright instead of being added; it may be
            // empty but is never null.
            ArrayList logRecords = toLogRecords(params);
            packet.beacons = logRecords;

            RequestPayload.LocationPayload packedData = toPackedData(params);
            packet.location = packedData;

            // A SensorInfo is attached even when sensorFeature is null; it then carries only the
            // values its constructor gives.
            RequestPayload.SensorInfo sensorInfo = new RequestPayload.SensorInfo();
            SensorFeature sensorFeature = params.sensorFeature;
            if (sensorFeature != null) {
                sensorInfo.lux = sensorFeature.lux;
                sensorInfo.satelliteSnr0 = sensorFeature.satelliteSnr0;
                sensorInfo.satelliteSnr20 = sensorFeature.satelliteSnr20;
            }
            packet.sensor = sensorInfo;

            RequestPayload.DeviceInfo deviceInfo = toDeviceInfo(params);
            packet.device = deviceInfo;

            converter.payload = packet;
        } catch (Exception e) {
            converter.status = ErrorCode2.REQ_ENC_ERROR;
        }

        return converter;
    }

    // Values of Integer.MAX_VALUE are sent as 65535
    public static void fillCellInfo(RequestPayload.CellEntry cellInfo, int mcc, int mnc, long cid, int lac, byte signal, int age, int timingAdvance, int physicalId, int channel) {
        // Only mcc, mnc and lac get the 65535 substitution; the other arguments are stored
        // unchanged, so the Integer.MAX_VALUE that toCellInfos passes as timingAdvance for WCDMA
        // cells lands in flag as is.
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
        cellInfo.cellId = cid;
        cellInfo.lac = lacValue;
        // Parameter names do not match the fields they fill: signal goes to type, timingAdvance to
        // flag and physicalId to signal, so callers must follow parameter order, not field names.
        cellInfo.type = signal;
        cellInfo.cellAge = age;
        cellInfo.flag = timingAdvance;
        cellInfo.signal = physicalId;
        cellInfo.channel = channel;
    }

    /**
     * Copies identity and GPS fields into BaseInfo; each string field comes from getParam with the
     * matching params field as its second argument.
     */
    public static RequestPayload.BaseInfo toAuthInfo(RequestParams params) {
        RequestPayload.BaseInfo authData = new RequestPayload.BaseInfo();
        // platformField, sdkTypeField and channelField are dereferenced without null checks; a
        // null one throws here, which createView records as REQ_ENC_ERROR.
        authData.platform = params.platformField.getCode();
        authData.sdkType = params.sdkTypeField.getCode();
        authData.channel = params.channelField.getCode();
        authData.license = params.getParam("license", params.license);
        authData.key = params.getParam("key", params.key);
        authData.src = params.getParam("src", params.src);
        authData.adiu = params.getParam("adiu", params.adiu);
        int latLongE;
        double latitude = params.latitude;
        // Degrees become integer millionths via Math.round, so a latitude of 39.9042 is sent as
        // 39904200; longitude below uses the same factor.
        latLongE = (int) Math.round(latitude * 1000000.0);
        authData.latitude = latLongE;
        int longitude;
        longitude = (int) Math.round(params.longitude * 1000000.0);
        authData.longitude = longitude;
        authData.gpsType = params.gpsType;
        authData.gpsSource = params.gpsSource;
        authData.gpsSpeed = params.gpsSpeed;
        authData.gpsAccuracy = params.gpsAccuracy;
        ClientBlock client = params.client;
        // A null client, or a deviceToken that CodecUtils.isNotEmpty rejects, leaves the matching
        // BaseInfo field untouched.
        if (client != null) {
            authData.client = client.data;
        }

        String priv0 = params.deviceToken;
        if (CodecUtils.isNotEmpty(priv0)) {
            authData.deviceToken = params.deviceToken;
        }

        return authData;
    }

    /**
     * imeiId, imsi and networkOperator are set only when the looked-up value passes
     * CodecUtils.isNotEmpty, and each of those getParam lookups is repeated for the assignment.
     */
    public static RequestPayload.DeviceInfo toDeviceInfo(RequestParams params) {
        RequestPayload.DeviceInfo deviceInfo = new RequestPayload.DeviceInfo();
        deviceInfo.model = params.getParam("model", params.model);
        deviceInfo.os = params.getParam("os", params.os);
        deviceInfo.appName = params.getParam("appName", params.appName);
        String s = params.getParam("imeiId", params.imeiId);
        if (CodecUtils.isNotEmpty(s)) {
            deviceInfo.imeiId = params.getParam("imeiId", params.imeiId);
        }

        String testImsi = params.getParam("imsi", params.imsi);
        if (CodecUtils.isNotEmpty(testImsi)) {
            deviceInfo.imsi = params.getParam("imsi", params.imsi);
        }

        // extra holds the string form of getExtra(), set only when it is non-null; getExtra() is
        // called twice.
        if (params.getExtra() != null) {
            deviceInfo.extra = params.getExtra().toString();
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

    /**
     * Builds the LocationPayload from optional parts of params; each part is skipped when its
     * source is null, and the locations and history lists also when their source is empty.
     */
    public static RequestPayload.LocationPayload toPackedData(RequestParams params) {
        RequestPayload.LocationPayload packedData = new RequestPayload.LocationPayload();
        CompactLocationContext last = params.locationContext;
        if (last != null) {
            // The context is encoded lazily and the bytes cached back on params.locationContext,
            // so this call changes the caller's object and later calls reuse the same bytes.
            if (last.data == null) {
                last.data = last.encode();
            }
            packedData.context = last.data;
        }

        LocationBlock packet = params.locationBlock;
        if (packet != null) {
            packedData.location = packet.data;
        }

        byte[] imuInfos = params.encodedData;
        if (imuInfos != null) {
            packedData.rawData = imuInfos;
        }

        // Each historic cell is dispatched on its type byte from 1 to 5; an unknown type still
        // adds an empty CellEntry.
        AbstractCollection historyCells = params.historyCells;
        if (historyCells != null) {
            ArrayList entries = new ArrayList();
            Iterator iterator = historyCells.iterator();

            while (iterator.hasNext()) {
                HistoryCells.HistoryCell cell = (HistoryCells.HistoryCell) iterator.next();
                RequestPayload.CellEntry cellInfo = new RequestPayload.CellEntry();
                byte type = cell.getType();
                if (1 == type) {
                    HistoryCells.HistoryCellGsm rawGsm = (HistoryCells.HistoryCellGsm) cell;
                    cellInfo.cellId = rawGsm.cellId;
                    cellInfo.cellAge = rawGsm.getCellAge();
                    cellInfo.lac = rawGsm.lac;
                    byte mainFlag = (byte) (rawGsm.isMain ? 1 : 0);
                    // History cells pass 0 as the second packBits argument, while scanned cells in
                    // toCellInfos pass 1; the first argument is the dispatch type byte.
                    cellInfo.flags = CodecUtils.packBits((byte) 1, (byte) 0, mainFlag);
                } else if (2 == type) {
                    HistoryCells.HistoryCellCdma rawCdma = (HistoryCells.HistoryCellCdma) cell;
                    // Masking with 0xFFFF keeps the low 16 bits as an unsigned value, so a cellAge
                    // of -1 is sent as 65535.
                    cellInfo.cellAge = rawCdma.cellAge & '\uffff';
                    byte mainFlag = (byte) (rawCdma.isMain ? 1 : 0);
                    cellInfo.flags = CodecUtils.packBits((byte) 2, (byte) 0, mainFlag);
                    RequestPayload.CdmaInfo first = new RequestPayload.CdmaInfo();
                    first.systemId = rawCdma.sid;
                    first.networkId = rawCdma.nid;
                    first.baseStationId = rawCdma.bid;
                    cellInfo.cdma = first;
                } else if (3 == type) {
                    // The LTE and WCDMA branches cast to their own classes but read through a
                    // HistoryCellGsm variable, using the same cellId, getCellAge and lac as GSM.
                    HistoryCells.HistoryCellGsm rawLte = (HistoryCells.HistoryCellLte) cell;
                    cellInfo.cellId = rawLte.cellId;
                    cellInfo.cellAge = rawLte.getCellAge();
                    cellInfo.lac = rawLte.lac;
                    byte mainFlag = (byte) (rawLte.isMain ? 1 : 0);
                    cellInfo.flags = CodecUtils.packBits((byte) 3, (byte) 0, mainFlag);
                } else if (4 == type) {
                    HistoryCells.HistoryCellGsm gsm = (HistoryCells.HistoryCellWcdma) cell;
                    cellInfo.cellId = gsm.cellId;
                    cellInfo.cellAge = gsm.getCellAge();
                    cellInfo.lac = gsm.lac;
                    byte mainFlag = (byte) (gsm.isMain ? 1 : 0);
                    cellInfo.flags = CodecUtils.packBits((byte) 4, (byte) 0, mainFlag);
                } else if (5 == type) {
                    HistoryCells.HistoryCellNr rawNr = (HistoryCells.HistoryCellNr) cell;
                    cellInfo.cellId = rawNr.cellId;
                    cellInfo.cellAge = rawNr.cellAge & '\uffff';
                    // NR entries put pci in the lac field.
                    cellInfo.lac = rawNr.pci;
                    byte mainFlag = (byte) (rawNr.isMain ? 1 : 0);
                    cellInfo.flags = CodecUtils.packBits((byte) 5, (byte) 0, mainFlag);
                }

                entries.add(cellInfo);
            }

            packedData.cells = entries;
        }

        AbstractCollection bases = params.locationItems;
        // Scanned location items are sent only when the collection has elements; a null or empty
        // one leaves packedData.locations untouched.
        if (bases != null && bases.size() > 0) {
            ArrayList entries = new ArrayList();
            Iterator locPackets = bases.iterator();

            while (locPackets.hasNext()) {
                LocationPacketList.LocationPacketItem item = (LocationPacketList.LocationPacketItem) locPackets.next();
                RequestPayload.LocationEntry locationInfo = new RequestPayload.LocationEntry();
                // Here y holds longitude and x latitude, the reverse of the history loop below;
                // longitude 116.4 becomes 116400000 and latitude 39.9 becomes 47880000.
                locationInfo.y = (int) Math.round(item.longitude * 1000000.0);
                // Latitude is scaled by 1200000 while longitude uses 1000000, so the two axes use
                // different scales here.
                locationInfo.x = (int) Math.round(item.latitude * 1200000.0);
                locationInfo.z = item.altitude;
                // The code from item.type is narrowed with byteValue, so only its low 8 bits reach
                // the payload.
                locationInfo.type = item.type.getCode().byteValue();
                locationInfo.extra = item.flag;
                entries.add(locationInfo);
            }

            packedData.locations = entries;
        }

        // bases is reused for the history collection, whose values are copied without scaling,
        // latitude in y and longitude in x.
        bases = params.locationHistory;
        if (bases != null && bases.size() > 0) {
            ArrayList locationInfos = new ArrayList();
            Iterator traces = bases.iterator();

            while (traces.hasNext()) {
                LocationHistory.LocationContext2 context = (LocationHistory.LocationContext2) traces.next();
                RequestPayload.LocationEntry traceData = new RequestPayload.LocationEntry();
                traceData.y = context.latitude;
                traceData.x = context.longitude;
                traceData.z = context.radius;
                LocationHistory.LocationContext2.AlgorithmType type = context.type;
                int level = type.locType;
                int extra = type.algType;
                // Packed as level (bits 13+), extra + 64 (bits 6+) and the low bits
                int rawType = type.algSubType | (level << 13 | extra + 64 << 6);
                // With locType 1, algType 2 and algSubType 3 this gives 8192 | 4224 | 3 = 12419,
                // since + binds before << and << before |; the mask keeps 16 bits before the short
                // cast.
                traceData.type = (short) (rawType & '\uffff');
                traceData.extra = context.deltaTime;
                locationInfos.add(traceData);
            }

            packedData.history = locationInfos;
        }

        return packedData;
    }

    /**
     * Returns an empty list, never null, when there are no devices; the declared
     * UnsupportedEncodingException comes from the UTF-8 getBytes call and is caught in createView.
     */
    public final ArrayList toLogRecords(RequestParams params) throws UnsupportedEncodingException {
        AbstractCollection devices = params.bluetoothDevices;
        ArrayList records = new ArrayList();
        if (devices != null && devices.size() > 0) {
            Iterator iterator = devices.iterator();

            while (iterator.hasNext()) {
                BluetoothList.BluetoothDevice2 device = (BluetoothList.BluetoothDevice2) iterator.next();
                RequestPayload.BluetoothEntry btRecord = new RequestPayload.BluetoothEntry();
                // The MAC's string form is parsed by CodecUtils.parseHexId, so device.mac must be
                // non-null or toString throws.
                btRecord.mac = CodecUtils.parseHexId(device.mac.toString());
                if (CodecUtils.isNotEmpty(device.uuid)) {
                    // The uuid is sent as UTF-8 bytes, not as a string.
                    btRecord.uuid = device.uuid.getBytes("UTF-8");
                }

                btRecord.major = device.major;
                btRecord.minor = device.minor;
                btRecord.rssi = device.rssi;
                btRecord.power = device.power;
                // name, like uuid, is set only when CodecUtils.isNotEmpty accepts it; the numeric
                // fields are always copied.
                if (CodecUtils.isNotEmpty(device.name)) {
                    btRecord.name = device.name;
                }

                btRecord.type = device.type;
                btRecord.connect = device.connect;
                btRecord.mainDeviceType = device.mainDeviceType;
                btRecord.subDeviceType = device.subDeviceType;
                records.add(btRecord);
            }
        }

        return records;
    }

    /**
     * Produces the Wi-Fi list with the params.baseStation entry first, if present, then each
     * neighbour Wi-Fi; only neighbours get freq.
     */
    public final ArrayList toLocationInfos(RequestParams params) {
        ArrayList locations = new ArrayList();
        BaseStationBlock inputData = params.baseStation;
        if (inputData != null) {
            RequestPayload.WifiInfo baseInfo = new RequestPayload.WifiInfo();
            baseInfo.mac = CodecUtils.parseHexId(inputData.mac.toString());
            baseInfo.rssi = inputData.rssi;
            String testStr = inputData.ssid;
            if (CodecUtils.isNotEmpty(testStr)) {
                baseInfo.ssid = testStr;
            }

            baseInfo.age = inputData.age & '\uffff';
            int main = inputData.move ? 1 : 0;
            // wifiStandard sits from bit 4 up, move in bit 1 and bit 0 is always set, so
            // wifiStandard 5 with move true gives 80 | 2 | 1 = 83; the byte cast keeps the low 8
            // bits.
            baseInfo.flags = (byte) ((inputData.wifiStandard << 4) | 0 | (main << 1) | 1);
            locations.add(baseInfo);
        }

        AbstractCollection wifis = params.nbWifis;
        if (wifis != null && wifis.size() > 0) {
            Iterator iterator = wifis.iterator();

            while (iterator.hasNext()) {
                NbWifis.NbWifi wifi = (NbWifis.NbWifi) iterator.next();
                RequestPayload.WifiInfo wifiInfo = new RequestPayload.WifiInfo();
                wifiInfo.mac = CodecUtils.parseHexId(wifi.mac.toString());
                wifiInfo.rssi = wifi.rssi;
                String desc = wifi.ssid;
                if (CodecUtils.isNotEmpty(desc)) {
                    wifiInfo.ssid = desc;
                }

                // Neighbour entries get flags 0, leaving bit 0 clear unlike the baseStation entry
                // above.
                wifiInfo.age = wifi.age & '\uffff';
                wifiInfo.freq = wifi.freq;
                wifiInfo.flags = 0;
                locations.add(wifiInfo);
            }
        }

        return locations;
    }

    // Convert cells to PB structures
    public final ArrayList toCellInfos(RequestParams params) {
        // Builds entries in a fixed order: the CdmaCellInfo from params.cdmaCell, the WifiBlock
        // cell, then every new-API cell; each part is skipped when absent.
        ArrayList list = new ArrayList();
        CdmaCellInfo cdmaCellInfo = params.cdmaCell;
        int cellAge;
        if (cdmaCellInfo != null) {
            RequestPayload.CellEntry baseInfo = new RequestPayload.CellEntry();
            baseInfo.mcc = cdmaCellInfo.mcc;
            RequestPayload.CdmaInfo cdmaInfo = new RequestPayload.CdmaInfo();
            cdmaInfo.baseStationId = cdmaCellInfo.baseStationId;
            cdmaInfo.networkId = cdmaCellInfo.networkId;
            cdmaInfo.systemId = cdmaCellInfo.systemId;
            cdmaInfo.longitude = cdmaCellInfo.longitude;
            cdmaInfo.latitude = cdmaCellInfo.latitude;
            baseInfo.cdma = cdmaInfo;
            baseInfo.type = cdmaCellInfo.signalStrength;
            cellAge = cdmaCellInfo.cellAge;
            baseInfo.cellAge = cellAge & '\uffff';
            // The two single cells pass 0 as the second packBits argument and 1 as the last, while
            // new-API cells pass 1 as the second and take the last from isMain.
            baseInfo.flags = CodecUtils.packBits(cdmaCellInfo.getRadioType(), (byte) 0, (byte) 1);
            list.add(baseInfo);
        }

        WifiBlock wifiInfo = params.wifiBlock;
        if (wifiInfo != null) {
            RequestPayload.CellEntry wifiCell = new RequestPayload.CellEntry();
            // The WifiBlock cell has no timing advance, physical id or channel, so 0 is passed for
            // all three.
            fillCellInfo(wifiCell, wifiInfo.mcc, wifiInfo.mnc, wifiInfo.cellId, wifiInfo.lac, wifiInfo.type, wifiInfo.cellAge & 0xFFFF, 0,
                    0, 0);
            wifiCell.flags = CodecUtils.packBits(wifiInfo.getRadioType(), (byte) 0, (byte) 1);
            list.add(wifiCell);
        }

        AbstractCollection cells = params.newApiCells;
        if (cells != null && cells.size() > 0) {
            Iterator cellIter = cells.iterator();

            while (cellIter.hasNext()) {
                NewApiCells.NewApiCell cell = (NewApiCells.NewApiCell) cellIter.next();
                RequestPayload.CellEntry descriptor = new RequestPayload.CellEntry();
                // Each radio type from 1 to 5 picks its own cast; any other value leaves
                // descriptor with default fields, yet it still gets flags and is added.
                if (1 == cell.getRadioType()) {
                    NewApiCells.NewApiCellCdma cdma = (NewApiCells.NewApiCellCdma) cell;
                    fillCellInfo(descriptor, cdma.mcc, cdma.mnc, cdma.cellId, cdma.lac, cdma.type, cdma.cellAge & '\uffff', 0,
                            0, 0);
                    // After fillCellInfo, radio type 1 overwrites flag with bid, signal with sid
                    // masked to 16 bits and channel with nid; cellAge serves only as a temporary
                    // for sid.
                    descriptor.flag = cdma.bid;
                    cellAge = cdma.sid;
                    descriptor.signal = cellAge & '\uffff';
                    descriptor.channel = cdma.nid;
                } else if (2 == cell.getRadioType()) {
                    // Radio type 2 cells are read through a CdmaCellInfo variable and fill the
                    // cdma sub-record like the params.cdmaCell entry, without calling
                    // fillCellInfo.
                    CdmaCellInfo gsm = (NewApiCells.NewApiCellGsm) cell;
                    descriptor.mcc = gsm.mcc;
                    RequestPayload.CdmaInfo codeInfo = new RequestPayload.CdmaInfo();
                    codeInfo.baseStationId = gsm.baseStationId;
                    codeInfo.networkId = gsm.networkId;
                    codeInfo.systemId = gsm.systemId;
                    codeInfo.longitude = gsm.longitude;
                    codeInfo.latitude = gsm.latitude;
                    descriptor.cdma = codeInfo;
                    descriptor.type = gsm.signalStrength;
                    cellAge = gsm.cellAge;
                    descriptor.cellAge = cellAge & '\uffff';
                } else if (3 == cell.getRadioType()) {
                    LteCellInfo lte = (NewApiCells.NewApiCellLte) cell;
                    fillCellInfo(descriptor, lte.mcc, lte.mnc, lte.cellId, lte.lac, lte.type, lte.cellAge & '\uffff', lte.flag,
                            lte.signal & '\uffff', lte.channel);
                } else if (4 == cell.getRadioType()) {
                    WcdmaCellInfo wcdma = (NewApiCells.NewApiCellWcdma) cell;
                    // WCDMA cells pass Integer.MAX_VALUE as timing advance, which fillCellInfo
                    // stores in flag unchanged.
                    fillCellInfo(descriptor, wcdma.mcc, wcdma.mnc, wcdma.cellId, wcdma.lac, wcdma.type, wcdma.cellAge & '\uffff',
                            Integer.MAX_VALUE, wcdma.signal & '\uffff', wcdma.channel);
                } else if (5 == cell.getRadioType()) {
                    NrCellInfo nr = (NewApiCells.NewApiCellNr) cell;
                    fillCellInfo(descriptor, nr.mcc, nr.mnc, nr.cellId, nr.lac, nr.type, nr.cellAge & '\uffff', nr.flag,
                            nr.signal & '\uffff', nr.channel);
                }

                int packed;
                if (cell.isMain()) {
                    // Scanned cells use a second flag of 1; the last bit follows cell.isMain().
                    packed = (int) CodecUtils.packBits(cell.getRadioType(), (byte) 1, (byte) 1);
                } else {
                    packed = (int) CodecUtils.packBits(cell.getRadioType(), (byte) 1, (byte) 0);
                }

                descriptor.flags = packed;
                list.add(descriptor);
            }
        }

        return list;
    }

    // Parse packet
    @Override
    public final Message2 toMessage(Model model) {
        // The model must be an ApiRequest; header and params are copied before the try, so they
        // are set even when decoding fails.
        ApiRequest request = (ApiRequest) model;
        Version56Request converter = new Version56Request();
        converter.header = request.header;
        converter.params = request.params;
        try {
            byte[] body = request.body;
            // If gunzipping throws, the empty catch keeps body as the received bytes and parsing
            // continues on them; body is replaced only after the whole stream is read.
            if (converter.header.requestGzipped) {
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

            RequestPayload response = new RequestPayload();
            // A null body throws here, which the outer catch turns into RES_DEC_ERROR.
            int length = body.length;
            ProtoReader extractor = new ProtoReader(body, length);
            // Limit the reader to the whole body
            try {
                if (length < 0) {
                    throw new IOException();
                }
                // The new limit is the current position plus the body length and may not exceed
                // currentLimit; with pos 0 and length 100 it is 100.
                int limit = extractor.pos - 0 + length;
                if (limit > extractor.currentLimit) {
                    throw new IOException();
                }
                extractor.currentLimit = limit;
                int bufferEnd = extractor.limit + extractor.bufferSizeAfterLimit;
                extractor.limit = bufferEnd;
                int end = bufferEnd + 0;
                // If limit plus bufferSizeAfterLimit were 120 against a limit of 100, 20 bytes are
                // held back and limit drops to 100; otherwise nothing is held back.
                if (end > limit) {
                    extractor.bufferSizeAfterLimit = end - limit;
                    extractor.limit = bufferEnd - extractor.bufferSizeAfterLimit;
                } else {
                    extractor.bufferSizeAfterLimit = 0;
                }
            } catch (IOException e) {
                // A bad limit becomes IllegalArgumentException, which the outer catch turns into
                // RES_DEC_ERROR like any parse failure.
                throw new IllegalArgumentException(e);
            }
            // readFrom's return value, not the empty instance made above, becomes the payload.
            response = response.readFrom(extractor);
            converter.payload = response;
        } catch (Exception e) {
            converter.status = ErrorCode2.RES_DEC_ERROR;
        }

        return converter;
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once.
     */
    public static final class InstanceHolder {
        public static final ProtoRequestMapper INSTANCE = new ProtoRequestMapper();
    }
}
