package com.autonavi.minimap.tip;

import com.autonavi.map.poi.IPoiTipView;

/**
 * 空实现不做任何操作
 */
public final class EmptyPoiTipItemEvent implements IPoiTipView.IPoiTipItemEvent {
}
