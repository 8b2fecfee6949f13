package com.amap.location.support.bean.cell;

import com.amap.location.sdkh.base.type.cell.AmapCell;

/**
 * A 5G NR cell; its type-specific values are the 5G NR fields of AmapCell.
 */
public class AmapCellNr extends AmapCell {

    public AmapCellNr(boolean main, boolean newApi) {
        super(AmapCell.I_NR_T, main, newApi);
    }
}
