package com.amap.api.services.support;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The protobuf body of a location request (protocol V56 and V57). Fields are numbered from 1 in
 * the order they are declared; numbers are varints, texts and byte arrays length-delimited, and
 * each nested part is a length-delimited message. Unknown fields are skipped when parsing.
 */
public final class RequestPayload implements PayloadPart {

    public BaseInfo baseInfo;
    public ArrayList<CellEntry> cells = new ArrayList<>();
    public ArrayList<WifiInfo> wifis = new ArrayList<>();
    public ArrayList<BluetoothEntry> beacons = new ArrayList<>();
    public LocationPayload location;
    public SensorInfo sensor;
    public DeviceInfo device;

    /**
     * Writes the whole body and flushes, so writer.output holds it afterwards.
     */
    @Override
    public void writeTo(ByteWriter writer) throws IOException {
        writer.writeMessage(1, baseInfo);
        writeAll(writer, 2, cells);
        writeAll(writer, 3, wifis);
        writeAll(writer, 4, beacons);
        writer.writeMessage(5, location);
        writer.writeMessage(6, sensor);
        writer.writeMessage(7, device);
        writer.flush();
    }

    @Override
    public boolean readField(CodedReader reader, int field) {
        switch (field) {
            case 1: baseInfo = readPart(reader, new BaseInfo()); return true;
            case 2: cells.add(readPart(reader, new CellEntry())); return true;
            case 3: wifis.add(readPart(reader, new WifiInfo())); return true;
            case 4: beacons.add(readPart(reader, new BluetoothEntry())); return true;
            case 5: location = readPart(reader, new LocationPayload()); return true;
            case 6: sensor = readPart(reader, new SensorInfo()); return true;
            case 7: device = readPart(reader, new DeviceInfo()); return true;
            default: return false;
        }
    }

    /**
     * Reads fields up to the reader's end into this payload and returns it.
     */
    public RequestPayload parseFrom(CodedReader reader) {
        return parse(reader, this);
    }

    /**
     * The same, from the reader's position up to its limit.
     */
    public RequestPayload readFrom(ProtoReader reader) {
        CodedReader coded = new CodedReader(reader.buffer, reader.limit);
        coded.bufferPos = reader.pos;
        parse(coded, this);
        reader.pos = coded.bufferPos;
        return this;
    }

    static <T extends PayloadPart> T parse(CodedReader reader, T part) {
        while (reader.bufferPos < reader.bufferEnd) {
            int tag = reader.readRawVarint32();
            reader.lastTag = tag;
            if (tag >>> 3 == 0) {
                throw new RuntimeException("zero tag");
            }
            if (!part.readField(reader, tag >>> 3) && !reader.skipField(tag)) {
                break;
            }
        }
        return part;
    }

    static <T extends PayloadPart> T readPart(CodedReader reader, T part) {
        byte[] bytes = reader.readBytes();
        return parse(new CodedReader(bytes, bytes.length), part);
    }

    static void writeAll(ByteWriter writer, int field, ArrayList<? extends PayloadPart> parts)
            throws IOException {
        if (parts != null) {
            for (PayloadPart part : parts) {
                writer.writeMessage(field, part);
            }
        }
    }

    static <T extends PayloadPart> ArrayList<T> add(ArrayList<T> list, T part) {
        ArrayList<T> result = list != null ? list : new ArrayList<T>();
        result.add(part);
        return result;
    }

    /**
     * Who asks: platform, SDK and channel codes, the keys, and the GPS fix in millionths of a
     * degree.
     */
    public static final class BaseInfo implements PayloadPart {
        public int platform;
        public int sdkType;
        public int channel;
        public String license;
        public String key;
        public String src;
        public String adiu;
        public int latitude;
        public int longitude;
        public int gpsType;
        public int gpsSource;
        public int gpsSpeed;
        public int gpsAccuracy;
        public byte[] client;
        public String deviceToken;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeInt(1, platform);
            w.writeInt(2, sdkType);
            w.writeInt(3, channel);
            w.writeString(4, license);
            w.writeString(5, key);
            w.writeString(6, src);
            w.writeString(7, adiu);
            w.writeInt(8, latitude);
            w.writeInt(9, longitude);
            w.writeInt(10, gpsType);
            w.writeInt(11, gpsSource);
            w.writeInt(12, gpsSpeed);
            w.writeInt(13, gpsAccuracy);
            w.writeBytes(14, client);
            w.writeString(15, deviceToken);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: platform = r.readRawVarint32(); return true;
                case 2: sdkType = r.readRawVarint32(); return true;
                case 3: channel = r.readRawVarint32(); return true;
                case 4: license = r.readString(); return true;
                case 5: key = r.readString(); return true;
                case 6: src = r.readString(); return true;
                case 7: adiu = r.readString(); return true;
                case 8: latitude = r.readRawVarint32(); return true;
                case 9: longitude = r.readRawVarint32(); return true;
                case 10: gpsType = r.readRawVarint32(); return true;
                case 11: gpsSource = r.readRawVarint32(); return true;
                case 12: gpsSpeed = r.readRawVarint32(); return true;
                case 13: gpsAccuracy = r.readRawVarint32(); return true;
                case 14: client = r.readBytes(); return true;
                case 15: deviceToken = r.readString(); return true;
                default: return false;
            }
        }
    }

    /**
     * One cell; flags pack the radio type, whether it came from the new API, and the main bit.
     */
    public static final class CellEntry implements PayloadPart {
        public int mcc;
        public int mnc;
        public long cellId;
        public int lac;
        public int type;
        public int cellAge;
        public int flag;
        public int signal;
        public int channel;
        public int flags;
        public CdmaInfo cdma;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeInt(1, mcc);
            w.writeInt(2, mnc);
            w.writeLong(3, cellId);
            w.writeInt(4, lac);
            w.writeInt(5, type);
            w.writeInt(6, cellAge);
            w.writeInt(7, flag);
            w.writeInt(8, signal);
            w.writeInt(9, channel);
            w.writeInt(10, flags);
            w.writeMessage(11, cdma);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: mcc = r.readRawVarint32(); return true;
                case 2: mnc = r.readRawVarint32(); return true;
                case 3: cellId = r.readRawVarint64(); return true;
                case 4: lac = r.readRawVarint32(); return true;
                case 5: type = r.readRawVarint32(); return true;
                case 6: cellAge = r.readRawVarint32(); return true;
                case 7: flag = r.readRawVarint32(); return true;
                case 8: signal = r.readRawVarint32(); return true;
                case 9: channel = r.readRawVarint32(); return true;
                case 10: flags = r.readRawVarint32(); return true;
                case 11: cdma = readPart(r, new CdmaInfo()); return true;
                default: return false;
            }
        }
    }

    public static final class CdmaInfo implements PayloadPart {
        public int systemId;
        public int networkId;
        public int baseStationId;
        public int longitude;
        public int latitude;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeInt(1, systemId);
            w.writeInt(2, networkId);
            w.writeInt(3, baseStationId);
            w.writeInt(4, longitude);
            w.writeInt(5, latitude);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: systemId = r.readRawVarint32(); return true;
                case 2: networkId = r.readRawVarint32(); return true;
                case 3: baseStationId = r.readRawVarint32(); return true;
                case 4: longitude = r.readRawVarint32(); return true;
                case 5: latitude = r.readRawVarint32(); return true;
                default: return false;
            }
        }
    }

    /**
     * One Wi-Fi access point, its MAC as a 48-bit number.
     */
    public static final class WifiInfo implements PayloadPart {
        public long mac;
        public int rssi;
        public String ssid;
        public int age;
        public int freq;
        public int flags;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeLong(1, mac);
            w.writeInt(2, rssi);
            w.writeString(3, ssid);
            w.writeInt(4, age);
            w.writeInt(5, freq);
            w.writeInt(6, flags);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: mac = r.readRawVarint64(); return true;
                case 2: rssi = r.readRawVarint32(); return true;
                case 3: ssid = r.readString(); return true;
                case 4: age = r.readRawVarint32(); return true;
                case 5: freq = r.readRawVarint32(); return true;
                case 6: flags = r.readRawVarint32(); return true;
                default: return false;
            }
        }
    }

    public static final class BluetoothEntry implements PayloadPart {
        public long mac;
        public byte[] uuid;
        public int major;
        public int minor;
        public int rssi;
        public int power;
        public String name;
        public int type;
        public int connect;
        public int mainDeviceType;
        public int subDeviceType;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeLong(1, mac);
            w.writeBytes(2, uuid);
            w.writeInt(3, major);
            w.writeInt(4, minor);
            w.writeInt(5, rssi);
            w.writeInt(6, power);
            w.writeString(7, name);
            w.writeInt(8, type);
            w.writeInt(9, connect);
            w.writeInt(10, mainDeviceType);
            w.writeInt(11, subDeviceType);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: mac = r.readRawVarint64(); return true;
                case 2: uuid = r.readBytes(); return true;
                case 3: major = r.readRawVarint32(); return true;
                case 4: minor = r.readRawVarint32(); return true;
                case 5: rssi = r.readRawVarint32(); return true;
                case 6: power = r.readRawVarint32(); return true;
                case 7: name = r.readString(); return true;
                case 8: type = r.readRawVarint32(); return true;
                case 9: connect = r.readRawVarint32(); return true;
                case 10: mainDeviceType = r.readRawVarint32(); return true;
                case 11: subDeviceType = r.readRawVarint32(); return true;
                default: return false;
            }
        }
    }

    /**
     * What the device knows of its past: the location context, the last location block, raw data,
     * history cells, recent locations and the track.
     */
    public static final class LocationPayload implements PayloadPart {
        public byte[] context;
        public byte[] location;
        public byte[] rawData;
        public ArrayList<CellEntry> cells;
        public ArrayList<LocationEntry> locations;
        public ArrayList<LocationEntry> history;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeBytes(1, context);
            w.writeBytes(2, location);
            w.writeBytes(3, rawData);
            writeAll(w, 4, cells);
            writeAll(w, 5, locations);
            writeAll(w, 6, history);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: context = r.readBytes(); return true;
                case 2: location = r.readBytes(); return true;
                case 3: rawData = r.readBytes(); return true;
                case 4: cells = add(cells, readPart(r, new CellEntry())); return true;
                case 5: locations = add(locations, readPart(r, new LocationEntry())); return true;
                case 6: history = add(history, readPart(r, new LocationEntry())); return true;
                default: return false;
            }
        }
    }

    public static final class LocationEntry implements PayloadPart {
        public int y;
        public int x;
        public int z;
        public int type;
        public int extra;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeInt(1, y);
            w.writeInt(2, x);
            w.writeInt(3, z);
            w.writeInt(4, type);
            w.writeInt(5, extra);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: y = r.readRawVarint32(); return true;
                case 2: x = r.readRawVarint32(); return true;
                case 3: z = r.readRawVarint32(); return true;
                case 4: type = r.readRawVarint32(); return true;
                case 5: extra = r.readRawVarint32(); return true;
                default: return false;
            }
        }
    }

    public static final class SensorInfo implements PayloadPart {
        public int lux;
        public int satelliteSnr0;
        public int satelliteSnr20;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeInt(1, lux);
            w.writeInt(2, satelliteSnr0);
            w.writeInt(3, satelliteSnr20);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: lux = r.readRawVarint32(); return true;
                case 2: satelliteSnr0 = r.readRawVarint32(); return true;
                case 3: satelliteSnr20 = r.readRawVarint32(); return true;
                default: return false;
            }
        }
    }

    public static final class DeviceInfo implements PayloadPart {
        public String model;
        public String os;
        public String appName;
        public String imeiId;
        public String imsi;
        public String extra;
        public String sdkVer;
        public String colVer;
        public String utdId;
        public String sn;
        public String oaid;
        public String networkOperator;
        public String serverIp;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeString(1, model);
            w.writeString(2, os);
            w.writeString(3, appName);
            w.writeString(4, imeiId);
            w.writeString(5, imsi);
            w.writeString(6, extra);
            w.writeString(7, sdkVer);
            w.writeString(8, colVer);
            w.writeString(9, utdId);
            w.writeString(10, sn);
            w.writeString(11, oaid);
            w.writeString(12, networkOperator);
            w.writeString(13, serverIp);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: model = r.readString(); return true;
                case 2: os = r.readString(); return true;
                case 3: appName = r.readString(); return true;
                case 4: imeiId = r.readString(); return true;
                case 5: imsi = r.readString(); return true;
                case 6: extra = r.readString(); return true;
                case 7: sdkVer = r.readString(); return true;
                case 8: colVer = r.readString(); return true;
                case 9: utdId = r.readString(); return true;
                case 10: sn = r.readString(); return true;
                case 11: oaid = r.readString(); return true;
                case 12: networkOperator = r.readString(); return true;
                case 13: serverIp = r.readString(); return true;
                default: return false;
            }
        }
    }
}
