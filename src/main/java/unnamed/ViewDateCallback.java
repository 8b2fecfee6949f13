/*
 * Writes a picked date into the view as formatted text and stores the raw milliseconds in its tag,
 * so the next picker opens at that date.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Date;

public final class ViewDateCallback implements MockDialogs.DateTimeCallback {

  public final View view;

  public ViewDateCallback(View view) {
    this.view = view;
  }

  @Override
  public final void onDateTimeSelected(long millisUntil1970) {
    ((TextView) view).setText(MockDialogs.dateFormat.format(new Date(millisUntil1970)));
    view.setTag(millisUntil1970);
  }
}
