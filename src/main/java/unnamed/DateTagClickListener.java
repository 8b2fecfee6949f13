/*
 * Opens a date picker when a view is clicked, starting from the millisecond value in the view's
 * tag, and hands the picked date to ViewDateCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Date;

public final class DateTagClickListener implements View.OnClickListener {

  public final Context context;

  public DateTagClickListener(Context context) {
    this.context = context;
  }

  @Override
  public final void onClick(View view) {
    long now = new Date().getTime();
    // Without a tag the picker starts at the current time.
    long current = (view.getTag() != null) ? (long) view.getTag() : now;
    MockDialogs.showDatePicker(context, current, new ViewDateCallback(view));
  }
}
