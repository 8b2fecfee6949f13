package com.autonavi.map.widget.wheel;

/**
 * The items of a picker wheel: how many there are, each one's text, the current one and the
 * longest text the wheel has to fit (0 when the wheel decides).
 */
public interface TimePickerAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();

    int getCurrentIndex();
}
