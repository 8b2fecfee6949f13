/*
 * Holds one navigation message as public fields, with ids and status defaulting to -1 and the raw
 * message bytes in data.
 */
package com.amap.location.sdkh.base.type.gnss;

import java.io.Serializable;
import java.util.Arrays;

public class AmapGnssNavigation implements Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] data;
    public int messageId = -1;
    public int status = -1;
    public int submessageId = -1;
    public int svid = -1;
    public int type = -1;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AmapGnssNavigation{");
        // Arrays.toString prints every byte, or "null" when data was never set.
        builder.append("data=").append(Arrays.toString(data));
        builder.append(", messageId=").append(messageId);
        builder.append(", status=").append(status);
        builder.append(", submessageId=").append(submessageId);
        builder.append(", svid=").append(svid);
        builder.append(", type=").append(type);
        builder.append('}');
        return builder.toString();
    }
}
