/*
 * Exposes a view's current horizontal and vertical scroll offsets.
 */
package com.autonavi.bundle.uitemplate.container.internal;

public interface IScrollableView {
    int getScrollX();

    int getScrollY();
}
