/*
 * Turns an encoded check response into a render command in two steps. toMessage parses the request
 * body with a ProtoReader into a CheckPayload and sets a SUCCESS or RES_DEC_ERROR status.
 * convertResponse then copies that payload into a RenderCommand: profile, first position, info
 * texts, status codes, experiment summary, semantic locations and raw data. toModel is not
 * supported and returns null. A single shared instance is reached through SingletonHolder.
 */
package com.amap.api.services.support;

import com.autonavi.a.a.a.codec.ErrorCode2;
import com.autonavi.a.a.a.codec.ProtocolVersion;
import com.autonavi.a.a.a.location.model.SemanticLocation;
import com.autonavi.location.ResponseType;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class JsCheckAction extends BaseRendererAdapter<JsResponse, RequestMessage>
{
    /**
     * The reverse conversion is not implemented; callers always get null.
     */
    @Override
    public final RequestMessage toModel(JsResponse response)
    {
        return null;
    }

    @Override
    public final JsResponse toMessage(RequestMessage message2)
    {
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
                if (ResponseType.parse(header.type) != ResponseType.XML)
                {
                    ResponseType binary = ResponseType.BIN;
                }
            }

            // A null body throws here, and the outer catch turns it into RES_DEC_ERROR.
            int length = bytes.length;
            ProtoReader reader = new ProtoReader(bytes, length);
            // Restrict the reader to the payload length
            try
            {
                // Pushes a limit so the reader stops at the payload end. For example, if limit +
                // bufferSizeAfterLimit is 120 and the new limit is 100, bufferSizeAfterLimit
                // becomes 20 and limit goes back to 100.
                if (length < 0)
                {
                    throw new IOException();
                }
                int limit = reader.pos + length;
                if (limit > reader.currentLimit)
                {
                    // The new limit may not go past the limit that is already in force.
                    throw new IOException();
                }
                reader.currentLimit = limit;
                int size = reader.limit + reader.bufferSizeAfterLimit;
                reader.limit = size;
                int end = size;
                if (end > limit)
                {
                    reader.limit = size - (reader.bufferSizeAfterLimit = end - limit);
                }
                else
                {
                    reader.bufferSizeAfterLimit = 0;
                }
            }
            catch (IOException e)
            {
                // The wrapped exception is caught by the outer handler, so a bad length also ends
                // as RES_DEC_ERROR.
                throw new IllegalArgumentException(e);
            }

            CheckPayload checkPayload = new CheckPayload();
            checkPayload = (CheckPayload) checkPayload.readFrom(reader);

            response.payload = checkPayload;
            // Reached only when parsing threw nothing; any exception leaves the payload unset.
            response.status = ErrorCode2.SUCCESS;
        }
        catch(Exception localException)
        {
            response.status = ErrorCode2.RES_DEC_ERROR;
        }
        return response;
    }

    public static final class SingletonHolder
    {
        /**
         * The JVM creates the instance when the holder class is first used, which makes creation
         * lazy and once only.
         */
        public static final JsCheckAction instance = new JsCheckAction();
    }

    @Override
    public final RenderCommand convertResponse(JsResponse response)
    {
        RenderCommand command = new RenderCommand();
        ProtocolVersion version = ProtocolVersion.UNKNOWN;

        // The response config becomes the command header; the status block below writes its result
        // code into this same object.
        command.header = response.config;

        CheckPayload payload = response.payload;
        if(payload != null)
        {
            CheckPayload.Detail detail = payload.detail;
            if (detail != null)
            {
                Profile profile = new Profile();

                // Each text field of detail is mapped from null to "", so the profile gets no null
                // strings from it; level and state are copied unchanged.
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

                // The separated text is wrapped in its own SeparatedValue object, not copied as a
                // plain string.
                SeparatedValue h = new SeparatedValue();
                h.value = detail.separatedText;
                profile.separatedValue = h;

                ArrayList<CheckPayload.Detail.Tag> tagLabel = detail.tags;
                ArrayList<Label> eventTagAutoList = new ArrayList<>();

                // detail.tags must not be null; each tag's text becomes one Label, in the list's
                // order.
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
            // points must not be null. Only the first point is used, and it becomes a
            // single-element position list.
            if (hwPointStatus.size() > 0)
            {
                CheckPayload.Point bmp = hwPointStatus.get(0);

                GeoPosition position = new GeoPosition();
                // The x and y values are divided by 1,000,000 and rounded to 7 decimals, half up
                // (mode 4). For example, x = 116397128 gives a longitude of 116.397128.
                BigDecimal bd = BigDecimal.valueOf((double) (bmp.x / 1000000.0D));
                bd = bd.setScale(7, 4);
                position.lon = bd.doubleValue();

                bd = BigDecimal.valueOf((double) (bmp.y / 1000000.0D));
                bd = bd.setScale(7, 4);
                position.lat = bd.doubleValue();

                position.radius = bmp.precision;
                command.positions = Collections.singletonList(position);
            }

            CheckPayload.Info detailInfo = payload.info;
            if (detailInfo != null)
            {
                String info = detailInfo.primary;
                // Empty or missing info strings leave the command's fields as they were.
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
                // Narrowing casts: code and subCode to short, flag and resultCode to byte.
                // Out-of-range values wrap, for example a resultCode of 200 becomes -56.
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
                    // The split is on a literal '*'. With at least two parts, "A*B*C" becomes
                    // "eab:A*ctl:B*suc:1", and any later parts are dropped. Fewer parts or null
                    // keep the value as it is.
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
                ArrayList<SemanticLocation> res = new ArrayList<>();
                Iterator<CheckPayload.Item> it = payload.items.iterator();
                while(it.hasNext())
                {
                    CheckPayload.Item item = it.next();

                    SemanticLocation location2 = new SemanticLocation();
                    location2.longitude = item.longitude;
                    location2.latitude = item.latitude;
                    location2.address = item.address;
                    location2.status = item.status;
                    location2.accuracy = item.accuracy;

                    SemanticLocation.Extra alt = new SemanticLocation.Extra();
                    CheckPayload.Item.Extra extra = item.extra;
                    if (extra != null)
                    {
                        // A zero count leaves alt.count unset.
                        int count = extra.count;
                        if (count != 0)
                        {
                            alt.count = Integer.valueOf(count);
                        }
                    }

                    SemanticLocation.Place waypoint = new SemanticLocation.Place();
                    SemanticLocation.Place destination = new SemanticLocation.Place();
                    SemanticLocation.Place origin = new SemanticLocation.Place();

                    // copyPart returns null when item.extra is null, so the count prepared above
                    // is then discarded; otherwise alt comes back with the common fields filled
                    // in.
                    location2.extra = (SemanticLocation.Extra) copyPart(item.extra, alt);
                    // Each place stays null when the matching item part is absent.
                    location2.waypoint = copyPart(item.waypoint, waypoint);
                    location2.destination = copyPart(item.destination, destination);
                    location2.origin = copyPart(item.origin, origin);

                    res.add(location2);
                }
                command.locations = res;
            }

            byte[] buf;
            buf = payload.rawData;
            // rawData must not be null; an empty array leaves extraData unset.
            if (buf.length != 0)
            {
                command.extraData = buf;
            }
        }

        // The status is copied even without a payload, so a failed decode yields a command that
        // carries only the header and the error code.
        ErrorCode2 errCode = response.status;
        command.errorCode = errCode;
        return command;
    }

    /**
     * Fills the given place from common and returns that same object, or returns null and leaves
     * place untouched when common is null.
     */
    public static SemanticLocation.Place copyPart(CheckPayload.Item.Common common, SemanticLocation.Place place)
    {
        if (common == null)
        {
            return null;
        }

        place.name = common.name;
        place.id = common.id;
        place.longitude = common.longitude;
        place.latitude = common.latitude;
        place.address = common.address;
        place.priority = common.priority;

        return place;
    }
}
