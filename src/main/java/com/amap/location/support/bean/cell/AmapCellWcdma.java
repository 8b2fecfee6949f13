package com.amap.location.support.bean.cell;

import com.amap.location.sdkh.base.type.cell.AmapCell;

/**
 * A WCDMA cell; its type-specific values are the WCDMA fields of AmapCell.
 */
public class AmapCellWcdma extends AmapCell {

    public AmapCellWcdma(boolean main, boolean newApi) {
        super(AmapCell.I_WCDMA_T, main, newApi);
    }
}
