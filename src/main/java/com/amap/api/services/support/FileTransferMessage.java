package com.amap.api.services.support;

/**
 * Offer of a file between two components; command code 7.
 */
public final class FileTransferMessage extends IntValueHolder {
    public final int transferId;
    public final long srcComId;
    public final long dstComId;
    public final long length;
    public final String filename;
    public final String attachInfo;

    public FileTransferMessage(int transferId, long srcComId, long dstComId, long length, String filename, String attachInfo) {
        this.value = 7;
        this.transferId = transferId;
        this.srcComId = srcComId;
        this.dstComId = dstComId;
        this.length = length;
        this.filename = filename;
        this.attachInfo = attachInfo;
    }

    @Override
    public final String toString() {
        return "cmd : " + value + "transferId : " + transferId + "srcComId : " + srcComId + "dstComId : " + dstComId
                + "length : " + length + "filename : " + filename + "attachInfo : " + attachInfo;
    }
}
