/*
 * Builds a share sheet from a layout, fills its list with share items through an inner adapter,
 * and forwards user actions to a ShareListener. Picking an item calls onShareItemSelected; the
 * cancel view or a tap outside the content area calls onTriggerDismiss. The panel never hides or
 * removes its own view, so dismissal is left to the listener, and the caller must attach
 * getRootView somewhere. The constructor creates the adapter before initView because initView
 * hands it to the list, and items are set only after the views exist.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdevia.android.share.api.entity.ShareItem;
import com.valdevia.share.core.R;
import com.valdevia.share.core.ui.SimpleList;

import java.util.List;

public class SharePanel implements ShareContract {
    public ShareAdapter adapter;
    public ShareListener listener;
    public View rootView;
    public View contentView;
    public SimpleList list;
    public View cancelView;


    public SharePanel(Context context, List<ShareItem> items, String title, ShareListener listener) {
        adapter = new ShareAdapter(context);
        this.listener = listener;
        initView(context, title);
        adapter.setItems(items);
    }

    /**
     * The item holder and the touch and click listeners below reach the notify methods through
     * these static helpers.
     */
    public static void dismiss(SharePanel panel) {
        panel.notifyDismiss();
    }

    public static View getContentView(SharePanel panel) {
        return panel.contentView;
    }

    public static void onItemClicked(SharePanel panel, ShareItem item) {
        panel.notifyItemSelected(item);
    }

    public View getRootView() {
        return rootView;
    }

    public final void initView(Context context, String title) {
        // Inflated with no parent, so the root is not attached to any view hierarchy here.
        rootView = LayoutInflater.from(context).inflate(R.layout.share_view_layer_layout, null);
        contentView = rootView.findViewById(R.id.share_content_view);
        list = (SimpleList) rootView.findViewById(R.id.share_list);
        list.setAdapter(adapter);

        cancelView = rootView.findViewById(R.id.cancel);
        TextView view = rootView.findViewById(R.id.panel_title);
        // A null or empty title hides the title view instead of showing blank text.
        if (TextUtils.isEmpty(title)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(title);
        }

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked, and its screen coordinates are tested against the
                // content view's visible rect on screen. For example, a press at raw (10, 10) lies
                // outside a content rect of (0, 800, 1080, 1920), so it dismisses.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = event.getX();
                    float y = event.getY();
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    Rect points = new Rect();
                    contentView.getGlobalVisibleRect(points);
                    if (!points.contains(rawX, rawY)) {
                        dismiss(SharePanel.this);
                    }
                }

                // Returning true for every event consumes each touch on the root, so it is not
                // passed on.
                return true;
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(SharePanel.this);
            }
        });
    }

    public final void notifyItemSelected(ShareItem item) {
        // Both notify methods do nothing when no listener was given.
        if (this.listener != null) {
            this.listener.onShareItemSelected(item);
        }
    }

    public final void notifyDismiss() {
        if (this.listener != null) {
            this.listener.onTriggerDismiss();
        }
    }

    public interface ShareListener {
        public void onShareItemSelected(ShareItem item);

        public void onTriggerDismiss();
    }

    public class ShareAdapter extends ItemAdapter<ShareItem, ShareItemHolder> {

        public Context context;

        public ShareAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void bindViewHolder(ShareItemHolder holder, ShareItem shareItem, int i, int i1) {
            // Null entries are skipped, which leaves the holder with whatever item and views it
            // had before.
            if (shareItem != null) {
                holder.setItem(shareItem);
            }
        }

        @Override
        public ShareItemHolder createViewHolder(View view, ViewGroup viewGroup, int i) {
            return new ShareItemHolder(view);
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int i) {
            //view_share_item
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_share_item, viewGroup, false);
            return itemView;
        }
    }

    public class ShareItemHolder extends ViewHolderExpandableAdapter.ViewHolder {

        public ImageView icon;
        public TextView text;
        public View itemView;
        public ShareItem item;

        /**
         * One listener serves both the icon and the whole row. Clicks are ignored until setItem
         * has given the holder a non-null item.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    onItemClicked(getOuter(), item);
                }
            }
        };


        public ShareItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = (ImageView) itemView.findViewById(R.id.icon);
            text = (TextView) itemView.findViewById(R.id.text);

            icon.setOnClickListener(clickListener);
            this.itemView.setOnClickListener(clickListener);
        }

        final SharePanel getOuter() {
            return SharePanel.this;
        }

        public void bindItem(ShareItem item) {
            if (item != null) {
                // An item without an actionItem keeps the previous icon and text.
                if (item.actionItem != null) {
                    icon.setImageResource(item.actionItem.drawableId);
                    text.setText(item.actionItem.text);
                }
            }
        }

        public void setItem(ShareItem item) {
            this.item = item;
            bindItem(item);
        }
    }
}
