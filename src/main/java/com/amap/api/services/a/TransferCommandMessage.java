/*
 * CarLinkMessage carrying transfer parameters (ip, port, transfer id, resume offset and accept
 * value), with its command fixed at 0x08.
 */
package com.amap.api.services.a;

public final class TransferCommandMessage extends CarLinkMessage {
    public final String ip;
    public final int port;
    public final int transferId;
    public long seek;
    public final int accept;

    /**
     *命令
     */
    {
        // The instance initializer runs before either constructor body, so both constructors get
        // the same command.
        command = 0x08;
    }

    /**
     * 
     * @param transferId 任务id
     * @param mSeek 断点
     * @param mIp Ip
     * @param mPort 端口
     */
    public TransferCommandMessage(int transferId, long mSeek, String mIp, int mPort,int accept) {
        ip = mIp;
        port = mPort;
        this.transferId = transferId;
        this.accept = accept;
        seek = mSeek;
    }

    /**
     * 
     * @param transferId 任务id
     * @param mIp IP地址
     * @param mPort 端口
     */
    public TransferCommandMessage(int transferId, int mPort, int accept, String mIp) {
        // This constructor never sets seek, so it keeps its default of 0.
        ip = mIp;
        port = mPort;
        this.transferId = transferId;
        this.accept = accept;
    }

    @Override
	public String toString() {
		// Lists the command and then each field in declaration order, each after a fixed label.
		StringBuffer sb = new StringBuffer();
		sb.append("cmd : ");
		sb.append(command);
		sb.append("ip : ");
		sb.append(ip);
		sb.append("port : ");
		sb.append(port);
		sb.append("transferId : ");
		sb.append(transferId);
		sb.append("seek : ");
		sb.append(seek);
		sb.append("accept : ");
		sb.append(accept);
		return sb.toString();
	}
}
