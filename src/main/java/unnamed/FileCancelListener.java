/*
 * Dismisses the clicked dialog after setting the private mShowing flag, declared on the dialog
 * class's superclass, to true by reflection. If that lookup or write fails, the exception is
 * printed and dismiss still runs.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.reflect.Field;

public final class FileCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
