/*
 * Lets a page host report whether it is currently paused.
 */
package com.autonavi.map.fragmentcontainer.page;

public interface IPageHost {
    boolean isHostPaused();
}
