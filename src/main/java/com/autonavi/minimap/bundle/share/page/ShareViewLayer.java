/*
 * Builds the share action-sheet layer: a root view, a content panel holding a list of share
 * entries, and a cancel button. ShareListAdapter shows each entry through a ShareItemViewHolder,
 * and a click on a row sends that entry to the OnTriggerStateChangeListener given to the
 * constructor. The cancel button and a press outside the panel both call onTriggerCancel and then
 * onTriggerDismiss, while the back key calls only onTriggerDismiss. The panel width depends on
 * split-screen support and is recomputed when the screen layout or orientation changes.
 */
package com.autonavi.minimap.bundle.share.page;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.support.ActionSheetEntry;
import com.autonavi.map.fragmentcontainer.IViewLayer;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;
import com.autonavi.map.template.AbstractViewHolderAdapter;
import com.autonavi.map.template.AbstractViewHolderBaseAdapter;
import com.autonavi.minimap.widget.SimpleList;
import com.cynetia.solution.R;

import java.util.ArrayList;

public final class ShareViewLayer implements IViewLayer {
    /**
     * The panel inside rootView. Its global visible rectangle decides whether a press counts as
     * inside or outside the sheet.
     */
    public View contentView;
    /**
     * A copy of the last configuration acted on. onConfigurationChanged compares against it so
     * that changes touching neither screenLayout nor orientation are skipped.
     */
    public Configuration lastConfiguration;
    public View rootView;
    public View cancelButton;
    /**
     * Created before init() runs, because init attaches it to the list view.
     */
    public final ShareListAdapter listAdapter;
    private final View.OnTouchListener listenerTouchEvent = new View.OnTouchListener() {

        // Only ACTION_DOWN is handled. Every touch is consumed, so nothing behind the layer
        // receives it.
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            boolean contains;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                motionEvent.getX();
                motionEvent.getY();
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                Rect rect = new Rect();
                ShareViewLayer.this.contentView.getGlobalVisibleRect(rect);
                if (rect != null) {
                    contains = rect.contains(rawX, rawY);
                } else {
                    contains = false;
                }
                // A touch outside the content area cancels and closes the layer
                if (!contains) {
                    if (ShareViewLayer.this.listener != null) {
                        ShareViewLayer.this.listener.onTriggerCancel();
                    }
                    if (ShareViewLayer.this.listener != null) {
                        ShareViewLayer.this.listener.onTriggerDismiss();
                    }
                }
            }
            return true;
        }
    };
    /**
     * May be null. Every call site checks it first, so a null listener makes the layer ignore
     * clicks, cancels and back presses.
     */
    public final OnTriggerStateChangeListener listener;

    /**
     * The order matters: the adapter must exist before init() binds it, and the data is set only
     * after the views exist. The configuration is copied so that later changes to the live
     * resources object do not alter the stored snapshot.
     */
    public ShareViewLayer(Context context, ArrayList<ActionSheetEntry> arrayList, OnTriggerStateChangeListener onTriggerStateChangeListener) {
        this.listAdapter = new ShareListAdapter(context);
        this.listener = onTriggerStateChangeListener;
        init(context);
        this.listAdapter.setDataAndChangeDataSet(arrayList);
        this.lastConfiguration = new Configuration(context.getResources().getConfiguration());
    }

    @Override
    public final void showBackground(boolean z) {
    }

    public final void init(Context context) {
        // Inflated with a null parent, so layout_ attributes on the layout's root element are
        // ignored.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.share_view_layer_layout, (ViewGroup) null);
        this.contentView = this.rootView.findViewById(R.id.share_content_view);
        ((SimpleList) this.rootView.findViewById(R.id.share_list)).setAdapter(this.listAdapter);
        this.cancelButton = this.rootView.findViewById(R.id.cancel);
        // Must run after contentView is found. adjustContentSize casts the panel's params to
        // RelativeLayout.LayoutParams, which needs the panel's parent in the layout to be a
        // RelativeLayout.
        adjustContentSize(this.contentView);
        this.rootView.setOnTouchListener(this.listenerTouchEvent);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {

            // Uses the same two steps as a press outside the panel: cancel first, then dismiss.
            public final void onClick(View view) {
                if (ShareViewLayer.this.listener != null) {
                    ShareViewLayer.this.listener.onTriggerCancel();
                }
                if (ShareViewLayer.this.listener != null) {
                    ShareViewLayer.this.listener.onTriggerDismiss();
                }
            }
        });
    }

    /**
     * In split-screen mode the content is capped at layer_max_width and centred
     * (CENTER_HORIZONTAL). Otherwise it is MATCH_PARENT.
     */
    private void adjustContentSize(View view) {
        // The parameter is used only for the null check and to supply the Context. The width is
        // written to this.contentView's params.
        if (view != null) {
            Context context = view.getContext();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.contentView.getLayoutParams();
            if (ScreenAdapter.isSupportSplitScreen()) {
                layoutParams.width = (int) context.getResources().getDimension(R.dimen.layer_max_width);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            this.contentView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Configuration configuration2;
        // Lays out again only when a snapshot exists and screenLayout or orientation differs. For
        // example, rotating from portrait to landscape changes orientation, so the snapshot is
        // replaced and the width rule is applied again. A change of font scale alone is ignored.
        if (!(this.contentView == null || (configuration2 = this.lastConfiguration) == null || configuration == null || (configuration2.screenLayout == configuration.screenLayout && this.lastConfiguration.orientation == configuration.orientation))) {
            this.lastConfiguration = new Configuration(configuration);
            adjustContentSize(this.contentView);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Unlike the cancel button, back only dismisses and reports no cancel. Returning true
        // marks the key as consumed even when there is no listener.
        OnTriggerStateChangeListener onTriggerStateChangeListener = this.listener;
        if (onTriggerStateChangeListener != null) {
            onTriggerStateChangeListener.onTriggerDismiss();
        }
        return true;
    }

    @Override
    public final View getView() {
        return this.rootView;
    }

    public interface OnTriggerStateChangeListener {
        void onItemClick(ActionSheetEntry actionSheetEntry);

        void onTriggerCancel();

        void onTriggerDismiss();

        void onTriggerShow();
    }

    /**
     * A non-static inner class, so a click can reach the enclosing layer's listener through
     * getOuterLayer().
     */
    public final class ShareItemViewHolder extends AbstractViewHolderAdapter.ViewHolder {
        public final ImageView iconView;
        /**
         * Forwards the bound entry. Before the first bind, shareItem is null and a click does
         * nothing.
         */
        final View.OnClickListener listenerClickEvent = new View.OnClickListener() {

            public final void onClick(View view) {
                if (ShareItemViewHolder.this.shareItem != null && ShareItemViewHolder.this.getOuterLayer() != null && ShareItemViewHolder.this.getOuterLayer().listener != null) {
                    ShareItemViewHolder.this.getOuterLayer().listener.onItemClick(ShareItemViewHolder.this.shareItem);
                }
            }
        };
        public ActionSheetEntry shareItem;
        public final TextView textView;

        public ShareItemViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.icon);
            this.textView = (TextView) view.findViewById(R.id.text);
            view.setOnClickListener(this.listenerClickEvent);
        }

        public final void bindData(ActionSheetEntry actionSheetEntry) {
            // Entries with a null actionItem are skipped, so a recycled holder keeps its previous icon and
            // text.
            if (actionSheetEntry != null && actionSheetEntry.actionItem != null) {
                this.iconView.setImageResource(actionSheetEntry.actionItem.drawableId);
                this.textView.setText(actionSheetEntry.actionItem.text);
            }
        }

        final ShareViewLayer getOuterLayer() {
            return ShareViewLayer.this;
        }
    }

    /**
     * Each row is inflated from view_share_item against the list's parent without being attached.
     * Binding stores the entry on the holder and fills in the holder's icon and text.
     */
    public class ShareListAdapter extends AbstractViewHolderBaseAdapter<ActionSheetEntry, ShareItemViewHolder> {
        public Context mContext;

        public ShareListAdapter(Context context) {
            this.mContext = context;
        }

        public View onCreateView(ViewGroup viewGroup, int i) {
            return LayoutInflater.from(this.mContext).inflate(R.layout.view_share_item, viewGroup, false);
        }

        public ShareItemViewHolder onCreateViewHolder(View view, ViewGroup viewGroup, int i) {
            return new ShareItemViewHolder(view);
        }

        public void onBindViewHolderWithData(ShareItemViewHolder shareItemViewHolder, ActionSheetEntry actionSheetEntry, int i, int i2) {
            // A null entry leaves the holder untouched, so the holder keeps its previous entry and
            // a click still reports that entry.
            if (actionSheetEntry != null) {
                shareItemViewHolder.shareItem = actionSheetEntry;
                shareItemViewHolder.bindData(actionSheetEntry);
            }
        }
    }
}
