// Stand-in for the face-verification SDK's Protocol (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class Protocol {
    public ProtocolContent protocolContent;
    public Protocol() {
    }
}
