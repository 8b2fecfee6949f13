package com.amap.api.services.support;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The protobuf body of a V56 location answer (JsCheckAction). Fields are numbered from 1 in the
 * order they are declared; coordinates are varints in millionths of a degree, texts and bytes
 * length-delimited, each nested part a length-delimited message. Unknown fields are skipped.
 */
public final class CheckPayload implements PayloadPart {
    public Detail detail;
    public ArrayList<Point> points = new ArrayList<>();
    public Info info;
    public Status status;
    public Summary summary;
    public ArrayList<Item> items = new ArrayList<>();
    public byte[] rawData = new byte[0];

    @Override
    public void writeTo(ByteWriter writer) throws IOException {
        writer.writeMessage(1, detail);
        RequestPayload.writeAll(writer, 2, points);
        writer.writeMessage(3, info);
        writer.writeMessage(4, status);
        writer.writeMessage(5, summary);
        RequestPayload.writeAll(writer, 6, items);
        writer.writeBytes(7, rawData.length == 0 ? null : rawData);
        writer.flush();
    }

    @Override
    public boolean readField(CodedReader reader, int field) {
        switch (field) {
            case 1: detail = RequestPayload.readPart(reader, new Detail()); return true;
            case 2: points.add(RequestPayload.readPart(reader, new Point())); return true;
            case 3: info = RequestPayload.readPart(reader, new Info()); return true;
            case 4: status = RequestPayload.readPart(reader, new Status()); return true;
            case 5: summary = RequestPayload.readPart(reader, new Summary()); return true;
            case 6: items.add(RequestPayload.readPart(reader, new Item())); return true;
            case 7: rawData = reader.readBytes(); return true;
            default: return false;
        }
    }

    /**
     * Reads fields from the reader's position up to its limit into this payload and returns it.
     */
    public CheckPayload readFrom(ProtoReader reader) {
        CodedReader coded = new CodedReader(reader.buffer, reader.limit);
        coded.bufferPos = reader.pos;
        RequestPayload.parse(coded, this);
        reader.pos = coded.bufferPos;
        return this;
    }

    /**
     * The place located: its names and texts, level and state, and its tags.
     */
    public static final class Detail implements PayloadPart {
        public String name;
        public String title;
        public String subtitle;
        public String description;
        public int level;
        public String source;
        public String category;
        public int state;
        public String id;
        public String note;
        public String separatedText;
        public ArrayList<Tag> tags = new ArrayList<>();

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeString(1, name);
            w.writeString(2, title);
            w.writeString(3, subtitle);
            w.writeString(4, description);
            w.writeInt(5, level);
            w.writeString(6, source);
            w.writeString(7, category);
            w.writeInt(8, state);
            w.writeString(9, id);
            w.writeString(10, note);
            w.writeString(11, separatedText);
            RequestPayload.writeAll(w, 12, tags);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: name = r.readString(); return true;
                case 2: title = r.readString(); return true;
                case 3: subtitle = r.readString(); return true;
                case 4: description = r.readString(); return true;
                case 5: level = r.readRawVarint32(); return true;
                case 6: source = r.readString(); return true;
                case 7: category = r.readString(); return true;
                case 8: state = r.readRawVarint32(); return true;
                case 9: id = r.readString(); return true;
                case 10: note = r.readString(); return true;
                case 11: separatedText = r.readString(); return true;
                case 12: tags.add(RequestPayload.readPart(r, new Tag())); return true;
                default: return false;
            }
        }

        public static final class Tag implements PayloadPart {
            public String text;

            @Override
            public void writeTo(ByteWriter w) throws IOException {
                w.writeString(1, text);
            }

            @Override
            public boolean readField(CodedReader r, int field) {
                if (field == 1) {
                    text = r.readString();
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * A position found: x the longitude and y the latitude in millionths of a degree, precision
     * its radius in metres.
     */
    public static final class Point implements PayloadPart {
        public int x;
        public int y;
        public int precision;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeInt(1, x);
            w.writeInt(2, y);
            w.writeInt(3, precision);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: x = r.readRawVarint32(); return true;
                case 2: y = r.readRawVarint32(); return true;
                case 3: precision = r.readRawVarint32(); return true;
                default: return false;
            }
        }
    }

    public static final class Info implements PayloadPart {
        public String primary;
        public String secondary;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeString(1, primary);
            w.writeString(2, secondary);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: primary = r.readString(); return true;
                case 2: secondary = r.readString(); return true;
                default: return false;
            }
        }
    }

    /**
     * How the server answered: its codes and message.
     */
    public static final class Status implements PayloadPart {
        public int code;
        public int flag;
        public int resultCode;
        public int subCode;
        public String message;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeInt(1, code);
            w.writeInt(2, flag);
            w.writeInt(3, resultCode);
            w.writeInt(4, subCode);
            w.writeString(5, message);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: code = r.readRawVarint32(); return true;
                case 2: flag = r.readRawVarint32(); return true;
                case 3: resultCode = r.readRawVarint32(); return true;
                case 4: subCode = r.readRawVarint32(); return true;
                case 5: message = r.readString(); return true;
                default: return false;
            }
        }
    }

    /**
     * The experiment the answer was made in ("bucket*control") and its summary text.
     */
    public static final class Summary implements PayloadPart {
        public String experiment;
        public String content;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeString(1, experiment);
            w.writeString(2, content);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: experiment = r.readString(); return true;
                case 2: content = r.readString(); return true;
                default: return false;
            }
        }
    }

    /**
     * A semantic location of the answer, with the places of its trip.
     */
    public static final class Item implements PayloadPart {
        public int longitude;
        public int latitude;
        public String address;
        public int status;
        public int accuracy;
        public Extra extra;
        public Common waypoint;
        public Common destination;
        public Common origin;

        @Override
        public void writeTo(ByteWriter w) throws IOException {
            w.writeInt(1, longitude);
            w.writeInt(2, latitude);
            w.writeString(3, address);
            w.writeInt(4, status);
            w.writeInt(5, accuracy);
            w.writeMessage(6, extra);
            w.writeMessage(7, waypoint);
            w.writeMessage(8, destination);
            w.writeMessage(9, origin);
        }

        @Override
        public boolean readField(CodedReader r, int field) {
            switch (field) {
                case 1: longitude = r.readRawVarint32(); return true;
                case 2: latitude = r.readRawVarint32(); return true;
                case 3: address = r.readString(); return true;
                case 4: status = r.readRawVarint32(); return true;
                case 5: accuracy = r.readRawVarint32(); return true;
                case 6: extra = RequestPayload.readPart(r, new Extra()); return true;
                case 7: waypoint = RequestPayload.readPart(r, new Common()); return true;
                case 8: destination = RequestPayload.readPart(r, new Common()); return true;
                case 9: origin = RequestPayload.readPart(r, new Common()); return true;
                default: return false;
            }
        }

        public static class Common implements PayloadPart {
            public String name;
            public String id;
            public int longitude;
            public int latitude;
            public String address;
            public int priority;

            @Override
            public void writeTo(ByteWriter w) throws IOException {
                w.writeString(1, name);
                w.writeString(2, id);
                w.writeInt(3, longitude);
                w.writeInt(4, latitude);
                w.writeString(5, address);
                w.writeInt(6, priority);
            }

            @Override
            public boolean readField(CodedReader r, int field) {
                switch (field) {
                    case 1: name = r.readString(); return true;
                    case 2: id = r.readString(); return true;
                    case 3: longitude = r.readRawVarint32(); return true;
                    case 4: latitude = r.readRawVarint32(); return true;
                    case 5: address = r.readString(); return true;
                    case 6: priority = r.readRawVarint32(); return true;
                    default: return false;
                }
            }
        }

        /**
         * The place with the count of what was found there.
         */
        public static final class Extra extends Common {
            public int count;

            @Override
            public void writeTo(ByteWriter w) throws IOException {
                super.writeTo(w);
                w.writeInt(7, count);
            }

            @Override
            public boolean readField(CodedReader r, int field) {
                if (field == 7) {
                    count = r.readRawVarint32();
                    return true;
                }
                return super.readField(r, field);
            }
        }
    }
}
