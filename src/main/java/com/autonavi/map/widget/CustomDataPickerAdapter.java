/*
 * Wheel adapter that shows an int array as strings; getItem also records the index it last
 * rendered.
 */
package com.autonavi.map.widget;

import com.amap.api.services.support.StringBuilderFinish;
import com.autonavi.map.widget.wheel.TimePickerAdapter;

public class CustomDataPickerAdapter implements TimePickerAdapter {
    private int mCurrent;
    private int[] mData;

    @Override
    public int getMaximumLength() {
        return 0;
    }

    @Override
    public int getItemsCount() {
        return this.mData != null ? this.mData.length : 0;
    }

    @Override
    public String getItem(int i) {
        // A null array or an index past the end yields null; a negative index throws.
        if (this.mData == null || i >= this.mData.length) {
            return null;
        }
        // getCurrentIndex therefore reports the last index passed to getItem.
        this.mCurrent = i;
        return StringBuilderFinish.finish(new StringBuilder(), this.mData[i], "");
    }

    @Override
    public int getCurrentIndex() {
        return this.mCurrent;
    }

    public int[] getData() {
        return this.mData;
    }

    /**
     * Keeps the caller's array itself, so later edits to that array change what the wheel shows.
     */
    public void setData(int[] data) {
        this.mData = data;
    }
}
