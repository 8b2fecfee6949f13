package com.autonavi.map.core.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image button of the map whose state a presenter drives.
 */
public class MvpImageView extends ImageView {

    public MvpImageView(Context context) {
        super(context);
    }
}
