/*
 * Handles a click in a file-selection dialog. If no item is flagged as mocked, it shows a toast
 * and leaves the dialog open. Otherwise it starts an upload and closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.amap.bundle.utils.ui.ToastHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FileSelectClickListener implements android.content.DialogInterface.OnClickListener {
  public final List items;
  public final Context context;

  public FileSelectClickListener(Context paramContext, ArrayList paramArrayList) {
    this.items = paramArrayList;
    this.context = paramContext;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Keep the dialog open by clearing its private showing flag.
    setShowing(dialog, false);
    // Only the first flagged item counts, and it is used just for the null check below.
    MockDialogs.MockFileItem selItem = null;
    for (Object element : this.items) {
      MockDialogs.MockFileItem item = (MockDialogs.MockFileItem) element;
      if (!item.isMocked) {
        continue;
      }

      selItem = item;
      break;
    }

    if (selItem == null) {
      ToastHelper.showToast("未选择有效的文件！");
      return;
    }
    com.amap.api.services.a.MockRecordUploadStub.upload(context);

    // The flag is restored first, since dismiss() acts only on a dialog marked as showing.
    setShowing(dialog, true);
    dialog.dismiss();
  }

  private static void setShowing(DialogInterface dialog, boolean showing) {
    try {
      // Needs the dialog's direct superclass to declare mShowing. Any failure is only printed.
      Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
      field.setAccessible(true);
      field.set(dialog, Boolean.valueOf(showing));
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
