/*
 * Drives a dropdown of album folders: a modal ListPopupWindow fed by a cursor adapter and opened
 * from a title TextView that shows the chosen album's name. Clicking the title sizes the popup to
 * at most six rows and shows it. Picking a row, or calling select, dismisses the popup, reads that
 * row from the adapter's cursor and writes the album name into the title, fading it in the first
 * time. setAdapter and setTitleView must both run before any click or selection, since both paths
 * dereference adapter and titleView.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.renvibex.videorecorder.R;
import com.renvibex.videorecorder.album.entity.Album;

public class AlbumFolderPopup {

    public ListPopupWindow popupWindow;
    public CursorAdapter adapter;
    public TextView titleView;
    public AdapterView.OnItemSelectedListener listener;

    public AlbumFolderPopup(@NonNull Context context) {
        popupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        popupWindow.setModal(true);

        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp scaled to pixels; at density 2.0 the width is 432 px, the horizontal offset
        // 32 and the vertical offset -96, which moves the popup up by that much.
        popupWindow.setContentWidth((int) (216 * density));
        popupWindow.setHorizontalOffset((int) (16 * density));
        popupWindow.setVerticalOffset((int) (-48 * density));

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title is updated before the outside listener runs, so the listener already
                // sees the new name.
                applySelection(parent.getContext(), position);
                if (listener != null) {
                    listener.onItemSelected(parent, view, position, id);
                }
            }
        });
    }

    public void setAdapter(CursorAdapter adapter) {
         popupWindow.setAdapter(adapter);
         this.adapter = adapter;
    }

    public void setTitleView(TextView view) {
        titleView = view;
        // Index 2 is the right-hand compound drawable; the title must have one, or setColorFilter
        // is called on null.
        Drawable drawable = titleView.getCompoundDrawables()[2];
        TypedArray typedArray = titleView.getContext().getTheme()
                .obtainStyledAttributes(new int[]{R.attr.album_element_color});
        // A theme without album_element_color yields 0, a fully transparent tint.
        int defaultColor = typedArray.getColor(0, 0);
        typedArray.recycle();
        drawable.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
        // The title starts hidden; applySelection reveals it once an album is chosen.
        view.setVisibility(View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int height = v.getResources().getDimensionPixelSize(R.dimen.album_item_height);
                // Caps the height at six rows; with 48 px rows, 10 albums give 288 px, 3 albums
                // give 144 and an empty adapter gives 0.
                height = adapter.getCount() > 6 ? height * 6 : height * adapter.getCount();
                popupWindow.setHeight(height);
                popupWindow.show();
            }
        });
        // Lets a press on the title be dragged straight into the list to open and pick in one
        // gesture.
        view.setOnTouchListener(popupWindow.createDragToOpenListener(view));
    }

    public void select(Context context, int position) {
        popupWindow.setSelection(position);
        // The outside listener is not called on this path, only the title is updated.
        applySelection(context, position);
    }

    public final void applySelection(Context context, int position) {
        popupWindow.dismiss();
        Cursor cursor = adapter.getCursor();
        // Moves the adapter's own cursor, so its position changes for every other reader; the
        // position must lie within the cursor's rows.
        cursor.moveToPosition(position);
        Album album = Album.valueOf(cursor);
        String text = album.getDisplayName(context);
        // An already visible title just swaps its text; the first reveal fades alpha from 0 to 1
        // over the platform's long animation time.
        if (titleView.getVisibility() == View.VISIBLE) {
            titleView.setText(text);
        } else {
            if (AndroidVersion.isIceCreamSandwichOrLater()) {
                titleView.setAlpha(0f);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(text);
                titleView.animate()
                        .alpha(1f)
                        .setDuration(context.getResources().getInteger(
                                android.R.integer.config_longAnimTime))
                        .start();
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(text);
            }
        }
    }

    public void setAnchorView(View view) {
        popupWindow.setAnchorView(view);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
