package com.autonavi.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the pull-to-refresh lists: a vertical layout that holds the refreshable view; its
 * smooth-scroll steps are posted on the next animation frame (see ViewCompatUtils.postCompat).
 */
public abstract class PullToRefreshBase extends LinearLayout {

    public PullToRefreshBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
