/*
 * Public data holder for a label: its position, POI id, style keys, anchor, name, rank, zoom
 * range, focus keys and depth strings. mSubkey defaults to 82, mMaxzoom to 20, and mdepthInfoArray
 * starts as an empty list rather than null.
 */
package com.autonavi.jni.ae.gmap.scenic;

import java.util.ArrayList;
import java.util.List;

public class Label3rd {
    public int      mP20X;
    public int      mP20Y;
    public String   mPoiId;
    public int      mMainkey;
    public int      mSubkey   = 82;
    public int      mAnchor;
    public String   mLabelName;
    public float    mRank;
    public int      mMinzoom;
    public int      mMaxzoom  = 20;
    public int      mfoucesMainKey = 0;
    public int      mfoucesSubKey = 0;
    public List<String > mdepthInfoArray = new ArrayList<>();
}
