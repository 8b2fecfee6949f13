package com.amap.location.support.bean.cell;

import com.amap.location.sdkh.base.type.cell.AmapCell;

/**
 * A LTE cell; its type-specific values are the LTE fields of AmapCell.
 */
public class AmapCellLte extends AmapCell {

    public AmapCellLte(boolean main, boolean newApi) {
        super(AmapCell.I_LTE_T, main, newApi);
    }
}
