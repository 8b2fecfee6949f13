/*
 * Models an HTTP response as a status line plus headers and an optional entity. The constructor
 * copies protocol, code and reason from the status line into separate public fields. getStatusLine
 * rebuilds and caches a line from those fields when statusLine is null. toString prints the status
 * line, the headers and then the entity.
 */
package com.megvii.liveness;

import java.util.List;

public class HttpResponse2 {
    public MessageEntity entity;
    public HeaderStore headers = new HeaderStore();
    public ResponseStatus statusLine;
    public ProtocolInfo protocolVersion;
    public int statusCode;
    public String reasonPhrase;

    public HttpResponse2(ResponseStatus statusline) {
        this.statusLine = FileUtil2.requireNotNull(statusline, "Status line");
        // The cast accepts only SimpleResponseStatus instances; any other ResponseStatus throws
        // ClassCastException here.
        SimpleResponseStatus status = (SimpleResponseStatus) statusline;
        this.protocolVersion = status.getProtocol();
        this.statusCode = status.getCode();
        this.reasonPhrase = status.getReason();
    }

    public ResponseHeader[] getAllHeaders() {
        List allHeaders = headers.entries;
        // Sizing the array to the list size lets toArray fill it directly, one element per stored
        // header, in list order.
        return (ResponseHeader[]) allHeaders.toArray(new ResponseHeader[allHeaders.size()]);
    }

    public ResponseStatus getStatusLine() {
        // Reached only if statusLine was set to null after construction; a missing protocol falls
        // back to ProtocolDefaults.DEFAULT_PROTOCOL, and the rebuilt line is cached, so later
        // edits to the separate fields are not reflected until statusLine is cleared again.
        if (this.statusLine == null) {
            ProtocolInfo protocolVersion = this.protocolVersion;
            if (protocolVersion == null) {
                protocolVersion = ProtocolDefaults.DEFAULT_PROTOCOL;
            }

            int statusCode = this.statusCode;
            String reasonPhrase = this.reasonPhrase;
            if (reasonPhrase == null) {
                reasonPhrase = null;
            }

            this.statusLine = new SimpleResponseStatus(protocolVersion, statusCode, reasonPhrase);
        }

        return this.statusLine;
    }

    @Override
    public String toString() {
        return this.getStatusLine() + " " + this.headers + (this.entity != null ? " " + this.entity : "");
    }
}
