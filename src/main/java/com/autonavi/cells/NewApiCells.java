/*
 * Wraps cell records from the newer API. Each extends a base class from the support package and
 * adds an isMain flag and a radio-type byte, and all are reachable through NewApiCell. The
 * numbering differs from HistoryCells: here CDMA is 1 and GSM is 2, while LTE 3, WCDMA 4 and NR 5
 * match. The list's toString wraps the ArrayList text in "NewApiCells{" and "}".
 */
package com.autonavi.cells;

import com.amap.api.services.support.NewApiNrCellBase;
import com.amap.api.services.support.NewApiGsmCellBase;
import com.amap.api.services.support.NewApiCdmaCellBase;
import com.amap.api.services.support.WcdmaCellRecord;
import com.amap.api.services.support.StringBuilderCharFinish;
import com.amap.api.services.support.LteCellRecord;
import com.amap.api.services.a.StringAppendHelper;

import java.util.ArrayList;

public class NewApiCells extends ArrayList<NewApiCells.NewApiCell> {

    public interface NewApiCell {

        byte getRadioType();

        boolean isMain();
    }

    public static final class NewApiCellGsm extends NewApiGsmCellBase implements NewApiCell {

        /**
         * Public and set directly by callers; isMain() only reads it back, the same in every
         * record below.
         */
        public boolean isMain = false;

        @Override
        public final byte getRadioType() {
            return 2;
        }

        @Override
        public final boolean isMain() {
            return this.isMain;
        }
    }

    public static final class NewApiCellLte extends LteCellRecord implements NewApiCell {

        public boolean isMain = false;

        @Override
        public final byte getRadioType() {
            return 3;
        }

        @Override
        public final boolean isMain() {
            return this.isMain;
        }
    }

    public static final class NewApiCellWcdma extends WcdmaCellRecord implements NewApiCell {

        public boolean isMain = false;

        @Override
        public final byte getRadioType() {
            return 4;
        }

        @Override
        public final boolean isMain() {
            return this.isMain;
        }

        /**
         * Among the records in this list, only this one defines its own text form here. It appends
         * the base record's text, then isMain, then the closing brace.
         */
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("NewApiCellWcdma{");
            sb.append(super.toString());
            sb.append("isMain=");
            return StringBuilderCharFinish.finish(sb, this.isMain, '}');
        }
    }

    public static final class NewApiCellCdma extends NewApiCdmaCellBase implements NewApiCell {

        public boolean isMain = false;
        /**
         * sid, nid and bid start at the largest value their types hold: 32767 for the short and
         * Integer.MAX_VALUE for the ints. They keep that value until a caller assigns one.
         */
        public short sid = 32767;
        public int nid = Integer.MAX_VALUE;
        public int bid = Integer.MAX_VALUE;

        @Override
        public final byte getRadioType() {
            return 1;
        }

        @Override
        public final boolean isMain() {
            return this.isMain;
        }
    }

    public static final class NewApiCellNr extends NewApiNrCellBase implements NewApiCell {

        public boolean isMain = false;

        @Override
        public final byte getRadioType() {
            return 5;
        }

        @Override
        public final boolean isMain() {
            return this.isMain;
        }
    }

    @Override
    public String toString() {
        return StringAppendHelper.appendPair(new StringBuilder("NewApiCells{"), super.toString(), "}");
    }
}
