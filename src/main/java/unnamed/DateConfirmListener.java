package unnamed;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * The date picker's confirm button: the picked date and time (seconds zero) as epoch millis to
 * the callback.
 */
public final class DateConfirmListener implements DialogInterface.OnClickListener {
    public final MockDialogs.DateTimeCallback callback;
    public final DatePicker datePicker;
    public final TimePicker timePicker;

    public DateConfirmListener(MockDialogs.DateTimeCallback callback, DatePicker datePicker, TimePicker timePicker) {
        this.callback = callback;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        if (callback != null) {
            callback.onDateTimeSelected(cal.getTimeInMillis());
        }
        dialog.dismiss();
    }
}
