package com.autonavi.map.suspend;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

/**
 * The layer of a map page's widgets (GPS button, scale, compass, ...): each group is a column of
 * widgets at one place on the screen, ordered by their priority (highest first).
 * Groups: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 middle left, 6 middle right,
 * 7 bottom centre, 8 top centre; any other group sits top left.
 */
public class SuspendViewTemplate extends FrameLayout implements ISuspendViewCommonTemplate, ISuspendViewDefaultTemplate {
    private final SparseArray<LinearLayout> mGroups = new SparseArray<>();
    private final SparseArray<Integer> mPartitionPriorities = new SparseArray<>();
    private final WeakHashMap<View, Integer> mPriorities = new WeakHashMap<>();
    private IViewAdjust mViewAdjust;

    public SuspendViewTemplate(Context context) {
        super(context);
    }

    static int gravityOf(int group) {
        switch (group) {
            case 2: return Gravity.TOP | Gravity.END;
            case 3: return Gravity.BOTTOM | Gravity.START;
            case 4: return Gravity.BOTTOM | Gravity.END;
            case 5: return Gravity.CENTER_VERTICAL | Gravity.START;
            case 6: return Gravity.CENTER_VERTICAL | Gravity.END;
            case 7: return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case 8: return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            default: return Gravity.TOP | Gravity.START;
        }
    }

    @Override
    public ViewGroup getViewGroupByPosition(int anchor) {
        LinearLayout group = mGroups.get(anchor);
        if (group == null) {
            group = new LinearLayout(getContext());
            group.setOrientation(LinearLayout.VERTICAL);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravityOf(anchor));
            if (anchor == 7) {
                lp.width = LayoutParams.MATCH_PARENT;
            }
            mGroups.put(anchor, group);
            addView(group, lp);
            applyPartitionOrder();
        }
        return group;
    }

    @Override
    public void addView(View widgetView, ViewGroup.LayoutParams params, int group) {
        addView(widgetView, params, 0, group);
    }

    @Override
    public void addView(View widgetView, ViewGroup.LayoutParams params, int priority, int alignType) {
        if (widgetView == null) {
            return;
        }
        ViewGroup container = getViewGroupByPosition(alignType);
        if (mViewAdjust != null && !mViewAdjust.adjustWidget(gravityOf(alignType), container, 0)) {
            return;
        }
        if (widgetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) widgetView.getParent()).removeView(widgetView);
        }
        mPriorities.put(widgetView, priority);
        int index = 0;
        while (index < container.getChildCount()) {
            Integer other = mPriorities.get(container.getChildAt(index));
            if (other == null || other < priority) {
                break;
            }
            index++;
        }
        if (params == null) {
            container.addView(widgetView, index);
        } else {
            container.addView(widgetView, index, params);
        }
    }

    @Override
    public void removeView(View widgetView, int group) {
        LinearLayout container = mGroups.get(group);
        if (container != null && widgetView != null) {
            container.removeView(widgetView);
            mPriorities.remove(widgetView);
        }
    }

    /** A partition with a higher priority is drawn above the others. */
    @Override
    public void setPartitionPriority(int partition, int priority) {
        mPartitionPriorities.put(partition, priority);
        applyPartitionOrder();
    }

    private void applyPartitionOrder() {
        int best = Integer.MIN_VALUE;
        for (int i = 0; i < mGroups.size(); i++) {
            Integer p = mPartitionPriorities.get(mGroups.keyAt(i));
            if (p != null && p > best) {
                best = p;
                mGroups.valueAt(i).bringToFront();
            }
        }
    }

    @Override
    public void setViewAdjustCallback(IViewAdjust callback) {
        mViewAdjust = callback;
    }
}
