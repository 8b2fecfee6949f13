/*
 * Declares the save, restore and destroy-time cleanup calls of an overlay holder.
 */
package com.autonavi.minimap.map.overlayholder;

public interface IOverlayHolder {

    /**
     * on destroy
     */
    void clearAndRemove();

    void restore();

    void save();

}
