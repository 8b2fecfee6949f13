package com.amap.api.services.support;

/**
 * A protocol response as it came back: its header, which names the body's format, and the body
 * bytes that the response codecs (BaseRendererAdapter) read.
 */
public final class RequestMessage extends BaseModel {
    public final Header header = new Header();
    public byte[] body;

    public static final class Header {
        /**
         * The body's format by name ("pb", "bin", "json" or "xml"), as ResponseType.parse reads it.
         */
        public String type;
    }
}
