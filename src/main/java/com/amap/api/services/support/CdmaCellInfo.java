/*
 * Holds one CDMA cell observation in public fields with fixed defaults and formats it for logs.
 */
package com.amap.api.services.support;

public class CdmaCellInfo {
    public int mcc = 65535;
    public int systemId = 0;
    public int networkId = 0;
    public int baseStationId = 0;
    public int longitude = 0;
    public int latitude = 0;
    public byte signalStrength = 99;
    public short cellAge = 0;

    /**
     * Constant radio type for this cell kind, regardless of field values.
     */
    public byte getRadioType() {
        return 2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CdmaCell{mcc=");
        sb.append(this.mcc);
        sb.append(", sid=");
        sb.append(this.systemId);
        sb.append(", nid=");
        sb.append(this.networkId);
        sb.append(", bid=");
        sb.append(this.baseStationId);
        sb.append(", lon=");
        sb.append(this.longitude);
        sb.append(", lat=");
        sb.append(this.latitude);
        sb.append(", signal=");
        sb.append(this.signalStrength);
        sb.append(", cellAge=");
        // With defaults this yields "CdmaCell{mcc=65535, sid=0, nid=0, bid=0, lon=0, lat=0,
        // signal=99, cellAge=0}".
        return StringBuilderUtil.appendAndBuild(sb, this.cellAge, '}');
    }
}
