package com.amap.api.services.support;

/**
 * Answer to a file offer, with the address to fetch it from; command code 8.
 */
public final class TransferRequest extends IntValueHolder {
    public final int transferId;
    public final long seek;
    public final String ip;
    public final int port;
    public final int accept;

    public TransferRequest(int transferId, long seek, String ip, int port, int accept) {
        this.value = 8;
        this.transferId = transferId;
        this.seek = seek;
        this.ip = ip;
        this.port = port;
        this.accept = accept;
    }

    @Override
    public final String toString() {
        return "cmd : " + value + "transferId : " + transferId + "seek : " + seek + "ip : " + ip + "port : " + port + "accept : " + accept;
    }
}
