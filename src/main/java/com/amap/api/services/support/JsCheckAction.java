package com.amap.api.services.support;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class JsCheckAction extends BaseRendererAdapter
{
    @Override
    public final com.autonavi.a.a.a.b.g.d encodeRequest(com.autonavi.a.a.a.b.g.f mapper)
    {
        JsResponse response = (JsResponse) mapper;
        return null;
    }

    @Override
    public final com.autonavi.a.a.a.b.g.f decodeResponse(com.autonavi.a.a.a.b.g.d message)
    {
        RequestMessage message2 = (RequestMessage) message;
        JsResponse response = new JsResponse();

        byte[] bytes = message2.body;
        try
        {
            RequestMessage.Header header = message2.header;
            if (bytes == null)
            {
                bytes = null;
            }
            else
            {
                if (com.autonavi.a.a.a.f.a.c.a.a.a(header.type) != com.autonavi.a.a.a.f.a.c.a.a.XML)
                {
                    com.autonavi.a.a.a.f.a.c.a.a binary = com.autonavi.a.a.a.f.a.c.a.a.BIN;
                }
            }

            int length = bytes.length;
            ProtoReader reader = new ProtoReader(bytes, length);
            // Restrict the reader to the payload length
            try
            {
                if (length < 0)
                {
                    throw new IOException();
                }
                int limit = reader.bufferPos + length;
                if (limit > reader.currentLimit)
                {
                    throw new IOException();
                }
                reader.currentLimit = limit;
                int size = reader.bufferSize + reader.bufferSizeAfterLimit;
                reader.bufferSize = size;
                int end = size;
                if (end > limit)
                {
                    reader.bufferSize = size - (reader.bufferSizeAfterLimit = end - limit);
                }
                else
                {
                    reader.bufferSizeAfterLimit = 0;
                }
            }
            catch (IOException e)
            {
                throw new IllegalArgumentException(e);
            }

            CheckPayload checkPayload = new CheckPayload();
            checkPayload = (CheckPayload) checkPayload.readFrom(reader);

            response.payload = checkPayload;
            response.errorCode = com.autonavi.a.a.a.b.b.a.SUCCESS;
        }
        catch(Exception localException)
        {
            response.errorCode = com.autonavi.a.a.a.b.b.a.RES_DEC_ERROR;
        }
        return response;
    }

    public static final class SingletonHolder
    {
        public static final JsCheckAction instance = new JsCheckAction();
    }

    @Override
    public final RenderCommand convertResponse(LayerView response2)
    {
        JsResponse response = (JsResponse) response2;
        RenderCommand command = new RenderCommand();
        com.autonavi.a.a.a.b.b.b version = com.autonavi.a.a.a.b.b.b.UNKNOWN;

        command.header = response.header;

        CheckPayload payload = response.payload;
        if(payload != null)
        {
            CheckPayload.Detail detail = payload.detail;
            if (detail != null)
            {
                Profile profile = new Profile();

                String name = detail.name;
                String empty = "";
                String nameValue = name;
                if(name == null)
                {
                    nameValue = "";
                }
                profile.name = nameValue;

                String title = detail.title;
                String titleValue = title;
                if(title == null)
                {
                    titleValue = "";
                }
                profile.title = titleValue;

                String subtitle = detail.subtitle;
                String subtitleValue = subtitle;
                if(subtitle == null)
                {
                    subtitleValue = "";
                }
                profile.subtitle = subtitleValue;

                String description = detail.description;
                String descriptionValue = description;
                if(description == null)
                {
                    descriptionValue = "";
                }
                profile.description = descriptionValue;
                profile.level = detail.level;
                String source = detail.source;
                String sourceValue = source;
                if(source == null)
                {
                    sourceValue = "";
                }

                profile.source = sourceValue;
                String category = detail.category;
                String categoryValue = category;
                if(category == null)
                {
                    categoryValue = "";
                }
                profile.category = categoryValue;
                profile.state = detail.state;
                String text = detail.id;
                String idValue = text;
                if(text == null) idValue = "";
                profile.id = idValue;

                text = detail.note;
                String noteValue = text;
                if(text == null) noteValue = empty;
                profile.note = noteValue;

                SeparatedValue h = new SeparatedValue();
                h.value = detail.separatedText;
                profile.separatedValue = h;

                ArrayList<CheckPayload.Detail.Tag> tagLabel = detail.tags;
                ArrayList<Label> eventTagAutoList = new ArrayList<>();

                for (CheckPayload.Detail.Tag item : tagLabel)
                {
                    Label label = new Label();
                    label.text = item.text;
                    eventTagAutoList.add(label);
                }
                profile.labels = eventTagAutoList;
                command.profile = profile;
            }

            ArrayList<CheckPayload.Point> hwPointStatus = payload.points;
            if (hwPointStatus.size() > 0)
            {
                CheckPayload.Point bmp = hwPointStatus.get(0);

                GeoPosition position = new GeoPosition();
                BigDecimal bd = BigDecimal.valueOf((double) (bmp.x / 1000000.0D));
                bd = bd.setScale(7, 4);
                position.x = bd.doubleValue();

                bd = BigDecimal.valueOf((double) (bmp.y / 1000000.0D));
                bd = bd.setScale(7, 4);
                position.y = bd.doubleValue();

                position.precision = bmp.precision;
                command.positions = Collections.singletonList(position);
            }

            CheckPayload.Info detailInfo = payload.info;
            if (detailInfo != null)
            {
                String info = detailInfo.primary;
                if (CodecUtils.isNotEmpty(info))
                {
                    command.primaryInfo = info;
                }

                info = detailInfo.secondary;
                if (CodecUtils.isNotEmpty(info))
                {
                 command.secondaryInfo = info;
                }
            }

            CheckPayload.Status updateStatus = payload.status;
            if (updateStatus != null)
            {
                command.setCode((short) updateStatus.code);
                command.flag = (byte) updateStatus.flag;

                byte b4 = (byte) updateStatus.resultCode;
                Byte b5 = b4;
                command.header.setResultCode(b5);
                command.subCode = (short) updateStatus.subCode;

                String chk_audit = updateStatus.message;
                if (CodecUtils.isNotEmpty(chk_audit))
                {
                 command.message = chk_audit;
                }
            }

            CheckPayload.Summary audit = payload.summary;
            if (audit != null)
            {
                String v = audit.experiment;
                if (v != null)
                {
                    String[] parts = v.split("\\*");
                    if (parts.length >= 2)
                    {
                        v = StringBuilderUtil.concat(new StringBuilder("eab:").append(parts[0]).append("*ctl:"), parts[1], "*suc:1");
                    }
                }
                command.experiment = v;

                command.summaryContent = audit.content;
            }
            if ((payload.items != null) && (payload.items.size() != 0))
            {
                ArrayList<com.autonavi.a.a.a.f.a.c.a.h> res = new ArrayList<>();
                Iterator<CheckPayload.Item> it = payload.items.iterator();
                while(it.hasNext())
                {
                    CheckPayload.Item item = it.next();

                    com.autonavi.a.a.a.f.a.c.a.h location2 = new com.autonavi.a.a.a.f.a.c.a.h();
                    location2.b(item.longitude);
                    location2.a(item.latitude);
                    location2.a(item.address);
                    location2.a(item.status);
                    location2.c(item.accuracy);

                    com.autonavi.a.a.a.f.a.c.a.h.e alt = new com.autonavi.a.a.a.f.a.c.a.h.e();
                    CheckPayload.Item.Extra extra = item.extra;
                    if (extra != null)
                    {
                        int count = extra.count;
                        if (count != 0)
                        {
                            alt.a(Integer.valueOf(count));
                        }
                    }

                    com.autonavi.a.a.a.f.a.c.a.h.d waypoint = new com.autonavi.a.a.a.f.a.c.a.h.d();
                    com.autonavi.a.a.a.f.a.c.a.h.c destination = new com.autonavi.a.a.a.f.a.c.a.h.c();
                    com.autonavi.a.a.a.f.a.c.a.h.a origin = new com.autonavi.a.a.a.f.a.c.a.h.a();

                    location2.a((com.autonavi.a.a.a.f.a.c.a.h.e) copyPart(item.extra, alt));
                    location2.a((com.autonavi.a.a.a.f.a.c.a.h.d) copyPart(item.waypoint, waypoint));
                    location2.a((com.autonavi.a.a.a.f.a.c.a.h.c) copyPart(item.destination, destination));
                    location2.a((com.autonavi.a.a.a.f.a.c.a.h.a) copyPart(item.origin, origin));

                    res.add(location2);
                }
                command.locations = res;
            }

            byte[] buf;
            buf = payload.rawData;
            if (buf.length != 0)
            {
                command.extraData = buf;
            }
        }

        com.autonavi.a.a.a.b.b.a errCode = response.errorCode;
        command.errorCode = errCode;
        return command;
    }

    public static com.autonavi.a.a.a.f.a.c.a.h.b copyPart(CheckPayload.Item.Common common, com.autonavi.a.a.a.f.a.c.a.h.b place)
    {
        if (common == null)
        {
            return null;
        }

        place.a(common.name);
        place.b(common.id);
        place.b(common.longitude);
        place.a(common.latitude);
        place.c(common.address);
        place.a(common.priority);

        return place;
    }
}
