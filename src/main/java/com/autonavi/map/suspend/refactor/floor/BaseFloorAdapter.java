/*
 * Indexed source of floor items with an item count and a maximum length.
 */
package com.autonavi.map.suspend.refactor.floor;

public interface BaseFloorAdapter {

    int getItemsCount();

    Object getItem(int index);

    int getMaximumLength();
}
