package com.autonavi.map.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager of cards (e.g. the POI cards over the map) whose page views its adapter reuses.
 */
public class RecyclableViewPager extends ViewPager {

    public RecyclableViewPager(Context context) {
        super(context);
    }

    public RecyclableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
