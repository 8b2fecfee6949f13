package com.amap.api.services.support;

import com.autonavi.bundle.uitemplate.indoor.IFloorItemModel;

/**
 * A floor of an indoor building as the redesigned floor widget hands it out.
 */
public interface RedesignFloorItem extends IFloorItemModel {
}
