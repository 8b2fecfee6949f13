package com.autonavi.bundle.uitemplate.tab.view;

/**
 * Shows one item of the tab bar from its model.
 */
public interface ITabItemViewHolder<T> {
    T getModel();

    /** Shows the new model; false if it is the same as the one shown. */
    boolean tryUpdateModel(T newModel);

    void onTabItemWidthChanged();

    void onAttachedToWindow();

    void onDetachedFromWindow();

    /** A guide over the tab bar was shown (true) or hidden. */
    void onGuideStateChanged(boolean shown);
}
