package com.amap.api.services.support;

import java.io.IOException;

/**
 * One protobuf message of a location request (RequestPayload and its parts): it writes its fields
 * and reads back the field of a tag.
 */
public interface PayloadPart {
    void writeTo(ByteWriter writer) throws IOException;

    /**
     * Returns false for a field number it does not know, which the parser then skips.
     */
    boolean readField(CodedReader reader, int field);
}
