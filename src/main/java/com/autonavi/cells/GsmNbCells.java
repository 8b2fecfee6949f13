/*
 * Untyped list of cell entries; toString wraps the ArrayList text in "GsmNbCells{" and "}".
 */
package com.autonavi.cells;

import com.amap.api.services.a.StringAppendHelper;

import java.util.ArrayList;

public class GsmNbCells extends ArrayList<Object> {

    @Override
    public String toString() {
        return StringAppendHelper.appendPair(new StringBuilder("GsmNbCells{"), super.toString(), "}");
    }

}
