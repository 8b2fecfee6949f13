/*
 * Lays out one child per adapter item inside a LinearLayout, rebuilding all children from scratch
 * whenever the adapter reports a change. The constructor reads the divider settings from XML and
 * creates the observer; setAdapter attaches that observer, whose onChanged drives
 * rebuildChildViews and whose onInvalidated clears the children. Dividers go between items, and
 * when exactly two or three items are shown, fixed margins are added to spread them.
 */
package com.valdevia.share.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.utils.device.DimenUtil;
import com.valdevia.share.core.R;

import unnamed.BaseExpandableAdapter;

public class SimpleList extends LinearLayout {
    public BaseExpandableAdapter adapter;
    public LayoutInflater inflater;
    /**
     * Integer.MAX_VALUE is the sentinel for no divider color, so a divider color equal to this
     * exact value is left unapplied.
     */
    public static int DEFAULT_COLOR = Integer.MAX_VALUE;
    public int dividerColor = DEFAULT_COLOR;
    public float dividerHeight = 0.0F;
    /**
     * -1 means no divider layout; with it and a zero height, no dividers are added.
     */
    public int dividerViewId = -1;

    public SimpleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleList);

        dividerColor = a.getColor(R.styleable.SimpleList_AmapDivider, DEFAULT_COLOR);
        dividerHeight = a.getDimension(R.styleable.SimpleList_slDividerHeight, 0);
        dividerViewId = a.getResourceId(R.styleable.SimpleList_dividerView, -1);

        // The TypedArray must be recycled after the three reads and not used afterwards.
        a.recycle();

        observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                SimpleList.refresh(SimpleList.this);
            }

            @Override
            public void onInvalidated() {
                clearViews();
            }
        };
    }

    public static void refresh(SimpleList list) {
        list.rebuildChildViews();
    }

    public DataSetObserver observer;

    /**
     * removeAllViewsInLayout does not request a layout pass itself; invalidate only asks for a
     * redraw.
     */
    public final void clearViews() {
        removeAllViewsInLayout();
        invalidate();
    }

    public final void rebuildChildViews() {
        clearViews();
        {
            if (adapter != null) {

                final int count = adapter.getCount();
                if (count > 0) {
                    View v;
                    for (int i = 0; i < count; i++) {
                        // A divider precedes every item except the first, and a divider layout
                        // takes priority over a drawn divider; for three items with a 2px height
                        // the children are item, divider, item, divider, item.
                        if ((dividerHeight > 0 || dividerViewId > 0) && i > 0) {
                            if (dividerViewId > 0) {
                                // Inflated with no parent, so the divider layout's own root layout
                                // attributes are not applied.
                                v = inflater.inflate(dividerViewId, null);
                                addView(v);
                            } else if (dividerHeight > 0) {
                                v = new View(getContext());
                                LayoutParams params;
                                // The divider's thickness follows the axis, height when vertical
                                // and width when horizontal, rounded from the float dimension, so
                                // 1.6 becomes 2.
                                if (getOrientation() == LinearLayout.VERTICAL) {
                                    params = new LayoutParams(
                                            LayoutParams.MATCH_PARENT,
                                            Math.round(dividerHeight));
                                } else {
                                    params = new LayoutParams(Math.round(dividerHeight),
                                            LayoutParams.MATCH_PARENT);
                                }
                                v.setLayoutParams(params);
                                if (dividerColor != DEFAULT_COLOR) {
                                    v.setBackgroundColor(dividerColor);
                                }
                                addView(v);
                            }
                        }

                        // No recycled view is passed, so the adapter must return a view each time;
                        // its layout params must already be LinearLayout.LayoutParams or the casts
                        // below fail.
                        v = adapter.getView(i, null, this);
                        // With three items the outer items get 17dp on their inner side and the
                        // middle one 17dp on both sides, giving 34dp between neighbors; with two
                        // items each gets 38dp inward, 76dp apart; other counts get no margins.
                        if (i == 0) {
                            if (count == 3) {
                                LayoutParams params = (LayoutParams) v.getLayoutParams();
                                params.rightMargin = DimenUtil.dp2px(getContext(), 17);
                                v.setLayoutParams(params);
                            } else if (count == 2) {
                                LayoutParams params = (LayoutParams) v.getLayoutParams();
                                params.rightMargin = DimenUtil.dp2px(getContext(), 38);
                                v.setLayoutParams(params);
                            }
                        } else if (i == 1) {
                            if (count == 3) {
                                LayoutParams params = (LayoutParams) v.getLayoutParams();
                                params.rightMargin = DimenUtil.dp2px(getContext(), 17);
                                params.leftMargin = DimenUtil.dp2px(getContext(), 17);
                                v.setLayoutParams(params);
                            } else if (count == 2) {
                                LayoutParams params = (LayoutParams) v.getLayoutParams();
                                params.leftMargin = DimenUtil.dp2px(getContext(), 38);
                                v.setLayoutParams(params);
                            }
                        } else if (i == 2) {
                            if (count == 3) {
                                LayoutParams params = (LayoutParams) v.getLayoutParams();
                                params.leftMargin = DimenUtil.dp2px(getContext(), 17);
                                v.setLayoutParams(params);
                            }
                        }
                        addView(v);
                    }
                }
            }
        }
    }

    /**
     * The old adapter's observer is removed first so its later changes no longer rebuild this
     * view. No rebuild happens here: the new adapter's items appear only once it notifies a
     * change.
     */
    public void setAdapter(BaseExpandableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            clearViews();
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(observer);
        }
        requestLayout();
    }

}
