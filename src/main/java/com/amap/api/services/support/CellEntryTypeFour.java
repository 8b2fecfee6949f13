/*
 * Mutable record of one cell-tower observation with a toString for logging. mcc and mnc default to
 * 65535, arfcn to Integer.MAX_VALUE, pci to 32767 and signal to 99, while lac, cellId and cellAge
 * start at 0.
 */
package com.amap.api.services.support;

public class CellEntryTypeFour {
    public int mcc = 65535;
    public int arfcn = Integer.MAX_VALUE;
    public int mnc = 65535;
    public int lac = 0;
    public int cellId = 0;
    public byte signal = 99;
    public short cellAge = 0;
    public short pci = 32767;

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("WcdmaCell{mcc=");
        str.append(mcc);
        str.append(", mnc=");
        str.append(mnc);
        str.append(", lac=");
        str.append(lac);
        str.append(", cellId=");
        str.append(cellId);
        str.append(", signal=");
        str.append(signal);
        str.append(", cellAge=");
        str.append(cellAge);
        str.append(", pci=");
        str.append(pci);
        str.append(", arfcn=");
        str.append(arfcn);
        str.append(", timingAdvance=");
        // The timingAdvance entry always prints Integer.MAX_VALUE; the class has no field for it.
        str.append(Integer.MAX_VALUE);
        str.append('}');
        return str.toString();
    }
}
