package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.cynetia.solution.R;

import java.util.List;

/**
 * The file selector's confirm button: hands the picked file and the mock time chosen in the
 * playback time view (0 when none was chosen) to the callback, then closes the dialog.
 */
public final class FileConfirmListener implements DialogInterface.OnClickListener {
    public final List<MockDialogs.MockFileItem> items;
    public final View view;
    public final MockDialogs.FileSelectCallback callback;

    public FileConfirmListener(List<MockDialogs.MockFileItem> items, View view, MockDialogs.FileSelectCallback callback) {
        this.items = items;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object tag = view.findViewById(R.id.mock_playback_time).getTag();
        long mockTime = tag instanceof Long ? (Long) tag : 0L;
        dialog.dismiss();
        for (MockDialogs.MockFileItem item : items) {
            if (item.isMocked) {
                if (callback != null) {
                    callback.onFileSelected(item.filePath, mockTime);
                }
                return;
            }
        }
    }
}
