/*
 * Batches logged bytes for upload: each flush moves whatever is in the byte buffer into a new
 * chunk, and once more than five chunks are held it encodes them all as one FlatBuffers record.
 * That record gets the current clock values, version name and id, and is gzipped, Base64-encoded
 * and passed to UpTunnel. Callers write into buffer and then call flush.
 */
package com.amap.api.services.support;

import android.util.Base64;

import com.amap.location.support.AmapContext;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.io.GZipUtils;
import com.google.flatbuffers.FlatBufferBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class LogBuffer
{
    /**
     * Pending chunks; because the list is cleared whenever it passes five entries, it never holds
     * more than six after a flush.
     */
    public final ArrayList<TimestampedValue> chunks = new ArrayList<>(20);
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream(10240);
    public long lastTime = 0L;

    public final void flush()
    {
        byte[] bytes = buffer.toByteArray();
        // The buffer is emptied before the length check, so an empty flush leaves it ready for
        // reuse and adds no chunk.
        buffer.reset();

        if (bytes.length > 0)
        {
            TimestampedValue s = new TimestampedValue();
            s.payload = bytes;
            chunks.add(s);
            // With five chunks already held, adding the sixth makes the size 6, so every report
            // carries exactly six chunks.
            if (chunks.size() > 5)
            {
                ArrayList<TimestampedValue> log = this.chunks;
                FlatBufferBuilder builder = new FlatBufferBuilder();
                int sz = log.size();

                if(sz > 0)
                {
                    int[] logMsgs = new int[sz];

                    for (int i = 0; i < sz; i++)
                    {
                        TimestampedValue item = log.get(i);
                        byte[] data = (byte[]) item.payload;
                        long lv1 = item.wallClockMillis;
                        long lv2 = item.elapsedMillis;

                        int msgOffset;
                        {
                            builder.startVector(/*elemSize*/1, /*count*/data.length, /*alignment*/1);
                            // FlatBufferBuilder writes back to front, so bytes are added from last
                            // to first to keep their order in the vector.
                            for (int j = data.length - 1; j >= 0; j--)
                            {
                                builder.addByte(data[j]);
                            }
                            int vecOffset = builder.endVector();

                            // Slot 1 holds wall-clock time, slot 0 elapsed time and slot 2 the
                            // payload; a value equal to its default of 0 is left out of the table.
                            builder.startObject(3);
                            builder.addLong(1, lv1, 0L);
                            builder.addLong(0, lv2, 0L);
                            builder.addOffset(2, vecOffset, 0);
                            msgOffset = builder.endObject();
                        }

                        logMsgs[i] = msgOffset;
                    }

                    builder.startVector(4, sz, 4);
                    // Offsets are also added in reverse so that the vector lists the chunks in
                    // their insertion order.
                    for(int j = sz - 1; j >= 0; j--) {
                        builder.addOffset(logMsgs[j]);
                    }
                    int endLabel = builder.endVector();
                    int verOffset = builder.createString(HeaderConfig.getVersionName());
                    int idOffset = builder.createString(HeaderConfig.getAdiu() == null ? "" : HeaderConfig.getAdiu());

                    builder.startObject(23);
                    builder.addLong(1, AmapContext.getPlatformStatus().getCurrentTimeMillis(), 0L);
                    builder.addLong(0, AmapContext.getPlatformStatus().getElapsedRealtime(), 0L);
                    builder.addOffset(4, verOffset, 0);
                    builder.addOffset(12, endLabel, 0);

                    if(idOffset > 0)
                    {
                        builder.addOffset(2, idOffset, 0);
                    }

                    int endOffset = builder.endObject();
                    builder.finish(endOffset);

                    try
                    {
                        byte[] res = builder.sizedByteArray();
                        // Base64 flag 2 is NO_WRAP, so the encoded text contains no line breaks.
                        UpTunnel.reportBlockData(102131, Base64.encodeToString(GZipUtils.compress(res), 2).getBytes());
                    }
                    catch(Exception ex) { ALLog.d(ex); }
                }
                // Runs even after a caught exception, so a failed report still discards its
                // chunks.
                this.chunks.clear();
            }
        }
    }
}
