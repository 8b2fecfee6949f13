/*
 * An IntValueHolder whose value the constructor sets to 10, carrying a transferId, a reason and a
 * sender flag. toString joins labels and values with no separators, giving for example "cmd :
 * 10transferId : 5isSender : truereason : 2".
 */
package com.amap.api.services.support;

public final class TransferCommand extends IntValueHolder
{

    public final boolean sender;
    public final int transferId;
    public final int reason;

    public TransferCommand(int transferId, int reason, boolean sender)
    {
        value = 10;
        this.sender = sender;
        this.transferId = transferId;
        this.reason = reason;
    }

    @Override
    public final String toString()
    {
        return new StringBuffer("cmd : ")
			.append(value)
			.append("transferId : ")
			.append(transferId)
			.append("isSender : ")
			.append(sender)
			.append("reason : ")
			.append(reason).toString();
    }
}
