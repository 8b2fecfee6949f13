/*
 * Converts location requests between a model object, an in-memory message and its binary body.
 * createView gathers cell, Wi-Fi, Bluetooth, location, sensor, device and app fields from
 * RequestParams into a RequestPayload through the build helpers. toModel serializes that payload
 * with ByteWriter and gzips it when the header's requestGzipped flag is set. toMessage undoes this
 * by gunzipping and parsing the body through a length-limited CodedReader. createView and
 * toMessage record failures in the message's status field instead of throwing. One shared instance
 * is exposed through InstanceHolder.
 */
package com.amap.api.services.support;

import com.autonavi.a.a.a.codec.ErrorCode2;
import com.autonavi.a.a.a.mapper.Message2;
import com.autonavi.a.a.a.mapper.Model;
import com.autonavi.a.a.a.wifi.WifiStandardException;
import com.autonavi.a.a.a.location.model.LocationHistory;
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
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class RequestCodec extends PagePresenter {

  /**
   * Holds the shared codec instance, which the JVM creates when this holder class is first
   * initialized rather than when RequestCodec is loaded.
   */
  public static final class InstanceHolder {
    public static final RequestCodec INSTANCE = new RequestCodec();
  }

  @Override
  public final Message2 toMessage(Model model) {
    EncodedRequest message = new EncodedRequest();
    ApiRequest raw = (ApiRequest) model;
    message.header = raw.header;
    message.params = raw.params;
    try {
      byte[] body = raw.body;
      // The compressed bytes are read in 1024-byte chunks into a growing buffer, and body is
      // replaced only after the whole stream has been read.
      if (message.header.requestGzipped) {
        byte[] rawBinary = raw.body;
        try {
          ByteArrayInputStream bais = new ByteArrayInputStream(rawBinary);
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          GZIPInputStream gzipin = new GZIPInputStream(bais);
          byte[] s = new byte[1024];
          int rl;
          while ((rl = gzipin.read(s, 0, 1024)) != -1) {
            baos.write(s, 0, rl);
          }
          gzipin.close();
          baos.flush();
          byte[] b = baos.toByteArray();
          baos.close();
          bais.close();
          body = b;
        } catch (Exception e) {
          body = rawBinary;
        }
      }
      int length = body.length;
      // The reader covers exactly the decoded body, so the limit set below equals the body length
      // when bufferPos starts at 0.
      CodedReader reader = new CodedReader(body, length);
      // restrict the reader to the length of the body
      try {
        if (length < 0) {
          throw new IOException();
        }
        // The new limit is measured from the current read position and may not exceed the reader's
        // existing limit.
        int limit = reader.bufferPos + length;
        if (limit > reader.currentLimit) {
          throw new IOException();
        }
        reader.currentLimit = limit;
        // First restores any bytes that were previously hidden past the limit, then hides whatever
        // lies beyond the new limit. Example: bufferEnd 10, bufferSizeAfterLimit 0 and limit 10
        // give bufferEnd 10 and bufferSizeAfterLimit 0; bufferEnd 12 with limit 10 gives
        // bufferSizeAfterLimit 2 and bufferEnd 10.
        int bufferEnd = reader.bufferEnd + reader.bufferSizeAfterLimit;
        reader.bufferEnd = bufferEnd;
        if (bufferEnd > limit) {
          reader.bufferSizeAfterLimit = bufferEnd - limit;
          reader.bufferEnd = bufferEnd - reader.bufferSizeAfterLimit;
        } else {
          reader.bufferSizeAfterLimit = 0;
        }
      } catch (IOException e) {
        // Rethrown unchecked, then caught by the outer handler, which turns it into RES_DEC_ERROR.
        throw new IllegalArgumentException(e);
      }
      message.payload = new RequestPayload().parseFrom(reader);
    } catch (Exception e) {
      message.status = ErrorCode2.RES_DEC_ERROR;
    }
    return message;
  }

  @Override
  public final Model toModel(Message2 object) {
    EncodedRequest msg = (EncodedRequest) object;
    ApiRequest raw = new ApiRequest();
    raw.header = msg.header;
    raw.params = msg.params.setVersion(msg.getErrorCode());
    try {
      ByteWriter writer = new ByteWriter();
      msg.payload.writeTo(writer);
      byte[] toEmit = writer.output.toByteArray();
      // Compression reads the serialized bytes in 1024-byte chunks, using the same header flag
      // that toMessage checks on the way in.
      if (msg.header.requestGzipped) {
        try {
          byte[] buffersource = new byte[1024];
          ByteArrayInputStream in = new ByteArrayInputStream(toEmit);
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          GZIPOutputStream gzipout = new GZIPOutputStream(out);
          int len;
          while ((len = in.read(buffersource, 0, 1024)) != -1) {
            gzipout.write(buffersource, 0, len);
          }
          // Closing the gzip stream writes its trailer, so out must be read only after this call
          // or the output would be cut short.
          gzipout.close();
          toEmit = out.toByteArray();
          out.close();
          in.close();
        } catch (Exception e) {
          // This exception is caught by the outer handler below, so a gzip failure returns the
          // model with body not set.
          throw new WifiStandardException();
        }
      }
      raw.body = toEmit;
    } catch (Exception e) {
      ErrorCode2 status = ErrorCode2.SUCCESS;
    }
    return raw;
  }

  @Override
  public final BaseRequest createView(RequestParams params) {
    EncodedRequest view = new EncodedRequest();
    try {
      view.header = params.header;
      view.params = params.params;
      RequestPayload base = new RequestPayload();
      base.baseInfo = buildAppInfo(params);
      ArrayList<RequestPayload.CellEntry> cells = buildCells(params);
      base.cells.addAll(cells);
      ArrayList<RequestPayload.WifiInfo> wifis = buildLocations(params);
      base.wifis.addAll(wifis);
      base.beacons = buildBeaconList(params);
      base.location = buildSensorInfo(params);
      // A sensor block is always attached; when sensorFeature is null its fields keep their
      // defaults.
      RequestPayload.SensorInfo sensorInfo = new RequestPayload.SensorInfo();
      SensorFeature sensorFeature = params.sensorFeature;
      if (sensorFeature != null) {
        sensorInfo.lux = sensorFeature.lux;
        sensorInfo.satelliteSnr0 = sensorFeature.satelliteSnr0;
        sensorInfo.satelliteSnr20 = sensorFeature.satelliteSnr20;
      }
      base.sensor = sensorInfo;
      base.device = buildDeviceInfo(params);
      view.payload = base;
    } catch (Exception e) {
      view.status = ErrorCode2.REQ_ENC_ERROR;
    }

    return view;
  }

  /**
   * Copies one cell into target. Only mcc, mnc and lac treat Integer.MAX_VALUE as unknown and
   * store 0xFFFF instead; cellId and the last three arguments are stored as given.
   */
  public static void fillCellEntry(RequestPayload.CellEntry target, int mcc, int mnc, long id,
                                   int lac, byte type, int cellage, int wiFiBssId,
                                   int wiFiSignal, int wiFiChannel) {
    // Example: mcc Integer.MAX_VALUE becomes 65535, while mcc 460 is kept as 460.
    target.mcc = mcc == Integer.MAX_VALUE ? 0xFFFF : mcc;
    target.mnc = mnc == Integer.MAX_VALUE ? 0xFFFF : mnc;
    target.cellId = id;
    target.lac = lac == Integer.MAX_VALUE ? 0xFFFF : lac;
    target.type = type;
    target.cellAge = cellage;
    target.flag = wiFiBssId;
    target.signal = wiFiSignal;
    target.channel = wiFiChannel;
  }

  /**
   * Produces the connected base-station entry first, if present, followed by one entry per nearby
   * Wi-Fi. ssid is set only when non-empty, and only nearby entries receive a frequency.
   */
  public final ArrayList<RequestPayload.WifiInfo> buildLocations(RequestParams params) {
    ArrayList<RequestPayload.WifiInfo> locations = new ArrayList<>();
    BaseStationBlock bs = params.baseStation;
    if (bs != null) {
      RequestPayload.WifiInfo wl = new RequestPayload.WifiInfo();
      wl.mac = CodecUtils.bytesToLong(bs.mac.macBytes);
      wl.rssi = bs.rssi;
      String ssid = bs.ssid;
      if (CodecUtils.isNotEmpty(ssid)) {
        wl.ssid = ssid;
      }
      // Keeps the low 16 bits of age; for example 70000 becomes 4464 and -1 becomes 65535.
      wl.age = bs.age & 0x0000FFFF;
      int connected = bs.move ? 1 : 0;
      // type from bit 4 up, connected state in bit 1, bit 0 always set
      wl.flags = (byte) (bs.wifiStandard << 4 | connected << 1 | 1);
      locations.add(wl);
    }
    AbstractCollection<NbWifis.NbWifi> wifis = params.nbWifis;
    if (wifis != null && wifis.size() > 0) {
      for (NbWifis.NbWifi wifi : wifis) {
        RequestPayload.WifiInfo wl = new RequestPayload.WifiInfo();
        wl.mac = CodecUtils.bytesToLong(wifi.mac.bytes);
        wl.rssi = wifi.rssi;
        String ssid = wifi.ssid;
        if (CodecUtils.isNotEmpty(ssid)) {
          wl.ssid = ssid;
        }
        wl.age = wifi.age & 0x0000FFFF;
        wl.freq = wifi.freq;
        // Nearby entries carry no connected or marker bits, which separates them from the
        // base-station entry above.
        wl.flags = 0;
        locations.add(wl);
      }
    }
    return locations;
  }

  /**
   * Collects the CDMA cell, then the single block from wifiBlock, then each cell reported through
   * the new API, in that order in the returned list.
   */
  public final ArrayList<RequestPayload.CellEntry> buildCells(RequestParams params) {
    ArrayList<RequestPayload.CellEntry> cells = new ArrayList<>();
    CdmaCellInfo cdma = params.cdmaCell;
    if (cdma != null) {
      RequestPayload.CellEntry cell = new RequestPayload.CellEntry();
      cell.mcc = cdma.mcc;
      RequestPayload.CdmaInfo cdmaInfo = new RequestPayload.CdmaInfo();
      cdmaInfo.systemId = cdma.systemId;
      cdmaInfo.networkId = cdma.networkId;
      cdmaInfo.baseStationId = cdma.baseStationId;
      cdmaInfo.longitude = cdma.longitude;
      cdmaInfo.latitude = cdma.latitude;
      cell.cdma = cdmaInfo;
      cell.type = cdma.signalStrength;
      cell.cellAge = cdma.cellAge & 0x0000FFFF;
      // Both single-cell sources pass 0 and 1 as the last two packBits arguments, while cells from
      // the new API list below pass 1 and a main-cell flag.
      cell.flags = CodecUtils.packBits(cdma.getRadioType(), (byte) 0,
          (byte) 1);
      cells.add(cell);
    }

    WifiBlock wifi = params.wifiBlock;
    if (wifi != null) {
      RequestPayload.CellEntry card = new RequestPayload.CellEntry();
      fillCellEntry(card, wifi.mcc, wifi.mnc, wifi.cellId, wifi.lac, wifi.type,
          wifi.cellAge & 0x0000FFFF, 0, 0, 0);
      card.flags = CodecUtils.packBits(wifi.getRadioType(), (byte) 0,
          (byte) 1);
      cells.add(card);
    }
    AbstractCollection<NewApiCells.NewApiCell> newApiCells = params.newApiCells;
    if (newApiCells != null && newApiCells.size() > 0) {
      // Each cell is dispatched on its radio type 1 to 5; any other type still adds an entry that
      // has only flags set.
      for (NewApiCells.NewApiCell nca : newApiCells) {
        RequestPayload.CellEntry cell = new RequestPayload.CellEntry();
        if (1 == nca.getRadioType()) {
          NewApiCells.NewApiCellCdma ncc = (NewApiCells.NewApiCellCdma) nca;
          fillCellEntry(cell, ncc.mcc, ncc.mnc, ncc.cellId, ncc.lac, ncc.type,
              ncc.cellAge & 0x0000FFFF, 0, 0, 0);
          // These three fields overwrite the zeros fillCellEntry just stored; sid keeps only its
          // low 16 bits.
          cell.flag = ncc.bid;
          cell.signal = ncc.sid & 0x0000FFFF;
          cell.channel = ncc.nid;

        } else if (2 == nca.getRadioType()) {
          CdmaCellInfo gsm = (NewApiCells.NewApiCellGsm) nca;
          cell.mcc = gsm.mcc;
          RequestPayload.CdmaInfo cdmaInfo = new RequestPayload.CdmaInfo();
          cdmaInfo.systemId = gsm.systemId;
          cdmaInfo.networkId = gsm.networkId;
          cdmaInfo.baseStationId = gsm.baseStationId;
          cdmaInfo.longitude = gsm.longitude;
          cdmaInfo.latitude = gsm.latitude;
          cell.cdma = cdmaInfo;
          cell.type = gsm.signalStrength;
          cell.cellAge = gsm.cellAge & 0x0000FFFF;

        } else if (3 == nca.getRadioType()) {
          LteCellInfo logte = (NewApiCells.NewApiCellLte) nca;
          fillCellEntry(
              cell, logte.mcc, logte.mnc, logte.cellId, logte.lac, logte.type,
              logte.cellAge & 0x0000FFFF, logte.flag,
              logte.signal & 0x0000FFFF, logte.channel);

        } else if (4 == nca.getRadioType()) {
          WcdmaCellInfo logtw =
              (NewApiCells.NewApiCellWcdma) nca;
          fillCellEntry(
              cell, logtw.mcc, logtw.mnc, logtw.cellId, logtw.lac, logtw.type,
              logtw.cellAge & 0x0000FFFF, Integer.MAX_VALUE,
              logtw.signal & 0x0000FFFF, logtw.channel);

        } else if (5 == nca.getRadioType()) {
          NrCellInfo logtn = (NewApiCells.NewApiCellNr) nca;
          fillCellEntry(
              cell, logtn.mcc, logtn.mnc, logtn.cellId, logtn.lac, logtn.type,
              logtn.cellAge & 0x0000FFFF, logtn.flag,
              logtn.signal & 0x0000FFFF, logtn.channel);

        }
        // The main-cell flag sets the third packBits argument to 1, otherwise 0.
        cell.flags = nca.isMain()
            ? CodecUtils.packBits(nca.getRadioType(), (byte) 1, (byte) 1)
            : CodecUtils.packBits(nca.getRadioType(), (byte) 1, (byte) 0);
        cells.add(cell);
      }
    }

    return cells;
  }

  public final ArrayList<RequestPayload.BluetoothEntry> buildBeaconList(RequestParams params)
      throws UnsupportedEncodingException {
    AbstractCollection<BluetoothList.BluetoothDevice2> collection = params.bluetoothDevices;
    ArrayList<RequestPayload.BluetoothEntry> beacons = new ArrayList<>();
    if (collection != null && collection.size() > 0) {
      for (BluetoothList.BluetoothDevice2 beacon : collection) {
        RequestPayload.BluetoothEntry blueBeacon = new RequestPayload.BluetoothEntry();
        blueBeacon.mac = CodecUtils.parseHexId(beacon.mac.toString());
        if (CodecUtils.isNotEmpty(beacon.uuid)) {
          // UTF-8 is a charset every Java platform must support, so the declared encoding
          // exception is not raised here.
          blueBeacon.uuid = beacon.uuid.getBytes("UTF-8");
        }
        blueBeacon.major = beacon.major;
        blueBeacon.minor = beacon.minor;
        blueBeacon.rssi = beacon.rssi;
        blueBeacon.power = beacon.power;
        if (CodecUtils.isNotEmpty(beacon.name)) {
          blueBeacon.name = beacon.name;
        }
        blueBeacon.type = beacon.type;
        blueBeacon.connect = beacon.connect;
        blueBeacon.mainDeviceType = beacon.mainDeviceType;
        blueBeacon.subDeviceType = beacon.subDeviceType;
        beacons.add(blueBeacon);
      }
    }
    return beacons;
  }

  /**
   * Assembles the location block from the encoded context, raw location bytes, history cells,
   * recent location packets and the location history, setting each part only when its source is
   * present.
   */
  public static RequestPayload.LocationPayload buildSensorInfo(RequestParams params) {
    RequestPayload.LocationPayload location = new RequestPayload.LocationPayload();

    CompactLocationContext context = params.locationContext;
    if (context != null) {
      // The encoded context is cached on the context object, so encode runs once and later calls
      // reuse those bytes even if the context changes afterwards.
      if (context.data == null) {
        context.data = context.encode();
      }
      location.context = context.data;
    }

    LocationBlock block = params.locationBlock;
    if (block != null) {
      location.location = block.data;
    }
    byte[] rawData = params.encodedData;
    if (rawData != null) {
      location.rawData = rawData;
    }
    AbstractCollection<HistoryCells.HistoryCell> historyCells = params.historyCells;
    // Only null is skipped here, so an empty history collection still sets cells to an empty list,
    // unlike the size checks used below.
    if (historyCells != null) {
      ArrayList<RequestPayload.CellEntry> cellEntries = new ArrayList<>();
      for (HistoryCells.HistoryCell cell : historyCells) {
        RequestPayload.CellEntry entry = new RequestPayload.CellEntry();
        byte type = cell.getType();
        // Types 1, 3 and 4 copy cellId, age and lac the same way, type 2 stores its ids in a CDMA
        // block, and type 5 stores pci in lac; an entry of any other type is still added, with no
        // fields set.
        if (type == 1) {
          HistoryCells.HistoryCellGsm conv = (HistoryCells.HistoryCellGsm) cell;
          entry.cellId = conv.cellId;
          entry.cellAge = conv.getCellAge();
          entry.lac = conv.lac;
          entry.flags = CodecUtils.packBits(type, (byte) 0, conv.isMain ? (byte) 1 : (byte) 0);
        } else if (type == 2) {
          HistoryCells.HistoryCellCdma conv = (HistoryCells.HistoryCellCdma) cell;
          entry.cellAge = conv.cellAge & 0x0000FFFF;
          entry.flags = CodecUtils.packBits(type, (byte) 0, conv.isMain ? (byte) 1 : (byte) 0);
          RequestPayload.CdmaInfo cdma = new RequestPayload.CdmaInfo();
          cdma.systemId = conv.sid;
          cdma.networkId = conv.nid;
          cdma.baseStationId = conv.bid;
          entry.cdma = cdma;
        } else if (type == 3) {
          HistoryCells.HistoryCellGsm conv = (HistoryCells.HistoryCellLte) cell;
          entry.cellId = conv.cellId;
          entry.cellAge = conv.getCellAge();
          entry.lac = conv.lac;
          entry.flags = CodecUtils.packBits(type, (byte) 0, conv.isMain ? (byte) 1 : (byte) 0);
        } else if (type == 4) {
          HistoryCells.HistoryCellGsm conv = (HistoryCells.HistoryCellWcdma) cell;
          entry.cellId = conv.cellId;
          entry.cellAge = conv.getCellAge();
          entry.lac = conv.lac;
          entry.flags = CodecUtils.packBits(type, (byte) 0, conv.isMain ? (byte) 1 : (byte) 0);
        } else if (type == 5) {
          HistoryCells.HistoryCellNr conv = (HistoryCells.HistoryCellNr) cell;
          entry.cellId = conv.cellId;
          entry.cellAge = conv.cellAge & 0x0000FFFF;
          entry.lac = conv.pci;
          entry.flags = CodecUtils.packBits(type, (byte) 0, conv.isMain ? (byte) 1 : (byte) 0);
        }
        cellEntries.add(entry);
      }
      location.cells = cellEntries;
    }
    AbstractCollection<LocationPacketList.LocationPacketItem> items = params.locationItems;
    if (items != null && items.size() > 0) {
      ArrayList<RequestPayload.LocationEntry> locationEntries = new ArrayList<>();
      for (LocationPacketList.LocationPacketItem item : items) {
        RequestPayload.LocationEntry obj = new RequestPayload.LocationEntry();
        // Each coordinate is scaled by its own factor, rounded and narrowed to int, for example
        // longitude 116.397128 times 1E06 gives 116397128.
        obj.y = (int) Math.round(item.longitude * 1E06);
        obj.x = (int) Math.round(item.latitude * 1.2E06);
        obj.z = item.altitude;
        obj.type = item.type.getCode().byteValue();
        obj.extra = item.flag;
        locationEntries.add(obj);
      }
      location.locations = locationEntries;
    }
    AbstractCollection<LocationHistory.LocationContext2> points = params.locationHistory;
    if (points != null && points.size() > 0) {
      ArrayList<RequestPayload.LocationEntry> history = new ArrayList<>();
      for (LocationHistory.LocationContext2 item : points) {
        RequestPayload.LocationEntry obj = new RequestPayload.LocationEntry();
        obj.y = item.latitude;
        obj.x = item.longitude;
        obj.z = item.radius;
        LocationHistory.LocationContext2.AlgorithmType type = item.type;
        int high = type.locType;
        int middle = type.algType;
        // packs the algorithm type into 16 bits: high << 13, (middle + 64) << 6, low
        obj.type = (short) ((type.algSubType | (high << 13 | middle + 64 << 6)) & 0xFFFF);
        obj.extra = item.deltaTime;
        history.add(obj);
      }
      location.history = history;
    }

    return location;
  }

  /**
   * Fills device fields, each read through getParam with the key name and the matching
   * RequestParams field; imeiId, imsi and networkOperator are set only when the looked-up value is
   * non-empty.
   */
  public static RequestPayload.DeviceInfo buildDeviceInfo(RequestParams params) {
    RequestPayload.DeviceInfo info = new RequestPayload.DeviceInfo();
    info.model = params.getParam("model", params.model);
    info.os = params.getParam("os", params.os);
    info.appName = params.getParam("appName", params.appName);
    // getParam is called once for the check and again for the stored value.
    if (CodecUtils.isNotEmpty(params.getParam("imeiId", params.imeiId))) {
      info.imeiId = params.getParam("imeiId", params.imeiId);
    }
    if (CodecUtils.isNotEmpty(params.getParam("imsi", params.imsi))) {
      info.imsi = params.getParam("imsi", params.imsi);
    }
    if (params.getExtra() != null) {
      info.extra = params.getExtra().toString();
    }
    info.sdkVer = params.getParam("sdkVer", params.sdkVer);
    info.colVer = params.getParam("colVer", params.colVer);
    info.utdId = params.getParam("utdId", params.utdId);
    info.sn = params.getParam("sn", params.sn);
    info.oaid = params.getParam("oaid", params.oaid);
    if (CodecUtils.isNotEmpty(params.getParam("networkOperator", params.networkOperator))) {
      info.networkOperator = params.getParam("networkOperator", params.networkOperator);
    }
    info.serverIp = params.getParam("serverIp", params.serverIp);
    return info;
  }

  /**
   * Copies platform, SDK type and channel codes, the lookup fields, GPS details and the scaled
   * coordinates; client data and deviceToken are set only when present.
   */
  public static RequestPayload.BaseInfo buildAppInfo(RequestParams params) {
    RequestPayload.BaseInfo info = new RequestPayload.BaseInfo();
    info.platform = params.platformField.getCode();
    info.sdkType = params.sdkTypeField.getCode();
    info.channel = params.channelField.getCode();
    info.license = params.getParam("license", params.license);
    info.key = params.getParam("key", params.key);
    info.src = params.getParam("src", params.src);
    info.adiu = params.getParam("adiu", params.adiu);
    // Example: latitude 39.908722 becomes 39908722. Degrees up to 180 scale to at most 180000000,
    // which fits in an int.
    info.latitude = (int) Math.round(params.latitude * 1E06);
    info.longitude = (int) Math.round(params.longitude * 1E06);
    info.gpsType = params.gpsType;
    info.gpsSource = params.gpsSource;
    info.gpsSpeed = params.gpsSpeed;
    info.gpsAccuracy = params.gpsAccuracy;
    ClientBlock clientBlock = params.client;
    if (clientBlock != null) {
      info.client = clientBlock.data;
    }
    if (CodecUtils.isNotEmpty(params.deviceToken)) {
      info.deviceToken = params.deviceToken;
    }
    return info;
  }
}
