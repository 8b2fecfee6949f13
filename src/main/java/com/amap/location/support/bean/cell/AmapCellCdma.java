package com.amap.location.support.bean.cell;

import com.amap.location.sdkh.base.type.cell.AmapCell;

/**
 * A CDMA cell; its type-specific values are the CDMA fields of AmapCell.
 */
public class AmapCellCdma extends AmapCell {

    public AmapCellCdma(boolean main, boolean newApi) {
        super(AmapCell.I_CDMA_T, main, newApi);
    }
}
