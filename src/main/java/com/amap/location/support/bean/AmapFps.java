package com.amap.location.support.bean;

import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

/**
 * The fingerprint a network location is computed from: the cells and wifi access points seen, and
 * when.
 */
public class AmapFps {
    /** The cell the phone is registered on. */
    public AmapCell mainCell;
    public final List<AmapCell> cells = new ArrayList<>();
    public final List<AmapWifi> wifis = new ArrayList<>();
    public AmapWifi connectedWifi;
    public long time;
}
