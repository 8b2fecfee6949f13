/*
 * A list of past cell observations held through HistoryCell, whose getType gives the radio kind: 1
 * GSM, 2 CDMA, 3 LTE, 4 WCDMA and 5 NR. The LTE and WCDMA records subclass the GSM record. They
 * reuse its isMain, lac, cellId and cellAge fields and differ only in the type byte and, for LTE,
 * the text form.
 */
package com.autonavi.cells;

import com.amap.api.services.support.CharEndAppender;

import java.util.ArrayList;

public class HistoryCells extends ArrayList<HistoryCells.HistoryCell> {

    public interface HistoryCell {

        byte getType();
    }

    public static class HistoryCellGsm implements HistoryCell {

        public boolean isMain = false;
        public int lac = 0;
        public int cellId = 0;
        public short cellAge = 0;

        /**
         * Reads the signed short as unsigned, so a stored -1 comes back as 65535.
         */
        public final int getCellAge() {
            return cellAge & 0xFFFF;
        }

        @Override
        public byte getType() {
            return 1;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("HistoryCellGsm{isMain=");
            sb.append(this.isMain);
            sb.append(", lac=");
            sb.append(this.lac);
            sb.append(", cellId=");
            sb.append(this.cellId);
            sb.append(", cellAge=");
            // Prints the raw signed cellAge rather than getCellAge, so an age above 32767 shows as
            // negative.
            return CharEndAppender.append(sb, this.cellAge, '}');
        }

    }

    public static final class HistoryCellCdma implements HistoryCell {

        public boolean isMain = false;
        public int sid = 0;
        public int nid = 0;
        public int bid = 0;
        public short cellAge = 0;

        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("HistoryCellCdma{isMain=");
            sb.append(this.isMain);
            sb.append(", sid=");
            sb.append(this.sid);
            sb.append(", nid=");
            sb.append(this.nid);
            sb.append(", bid=");
            sb.append(this.bid);
            sb.append(", cellAge=");
            return CharEndAppender.append(sb, this.cellAge, '}');
        }

        @Override
        public final byte getType() {
            return 2;
        }
    }

    public static final class HistoryCellLte extends HistoryCellGsm {

        @Override
        public final byte getType() {
            return 3;
        }

        public final String toString() {
            // The result keeps the GSM prefix, for example
            // "HistoryCellLte{}HistoryCellGsm{isMain=...".
            return "HistoryCellLte{}" + super.toString();
        }
    }

    /**
     * Uses a long cellId and defines no toString, so it prints with Object's default text.
     */
    public static final class HistoryCellNr implements HistoryCell {

        public boolean isMain = false;
        public int pci = 0;
        public long cellId = 0;
        public short cellAge = 0;

        @Override
        public final byte getType() {
            return 5;
        }
    }

    /**
     * Inherits the GSM toString unchanged, so its text begins with "HistoryCellGsm{".
     */
    public static final class HistoryCellWcdma extends HistoryCellGsm {

        @Override
        public final byte getType() {
            return 4;
        }
    }

    public String toString() {
        return "HistoryCells{}" + super.toString();
    }
}
