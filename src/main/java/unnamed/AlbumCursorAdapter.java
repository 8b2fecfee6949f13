/*
 * Turns a cursor of album rows into list items. newView inflates the item layout, and bindView
 * reads the current row as an Album, fills in its name and media count, and passes its cover file
 * to the shared image loader. The placeholder drawable is read from the theme once, in the
 * constructor, and reused for every row while its cover loads.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvibex.videorecorder.R;
import com.renvibex.videorecorder.album.entity.Album;

import java.io.File;

public class AlbumCursorAdapter extends CursorAdapter
{
    public final Drawable placeholderDrawable;

    public AlbumCursorAdapter(Context context, Cursor cursor, boolean flag)
    {
        super(context, cursor, flag);
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[] {
            R.attr.album_thumbnail_placeholder
        });
        // The drawable is taken from index 0 before the array is recycled, and the field keeps it.
        placeholderDrawable = array.getDrawable(0);
        array.recycle();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        Album album = Album.fromCursor(cursor);
        ((TextView)view.findViewById(R.id.album_name)).setText(album.getDisplayName(context));
        ((TextView)view.findViewById(R.id.album_media_count)).setText(String.valueOf(album.getCount()));
        // The cover is requested at the media grid dimension, from a file URI built from the
        // album's cover path.
        RecorderSettings.getInstance().imageLoader.loadUriWithPlaceholder(context, context.getResources().getDimensionPixelSize(R.dimen.media_grid_size), placeholderDrawable, (ImageView)view.findViewById(R.id.album_cover), Uri.fromFile(new File(album.getCoverPath())));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewgroup)
    {
        return LayoutInflater.from(context).inflate(R.layout.item_matiss_spinner_zjh, viewgroup, false);
    }
}
