/*
 * Model of one floor entry: its number, display name, and a settable selection flag.
 */
package com.autonavi.bundle.uitemplate.indoor;

public interface IFloorItemModel {

    int getFloorNumber();

    String getFloorName();

    boolean isSelected();

    void setSelected(boolean isSelected);
}
