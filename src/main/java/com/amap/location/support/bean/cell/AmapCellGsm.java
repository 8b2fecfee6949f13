package com.amap.location.support.bean.cell;

import com.amap.location.sdkh.base.type.cell.AmapCell;

/**
 * A GSM cell; its type-specific values are the GSM fields of AmapCell.
 */
public class AmapCellGsm extends AmapCell {

    public AmapCellGsm(boolean main, boolean newApi) {
        super(AmapCell.I_GSM_T, main, newApi);
    }
}
