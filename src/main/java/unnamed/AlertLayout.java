/*
 * Centred LinearLayout that hosts an alert layer. It builds an AlertController over itself and
 * that layer and paints a fixed background colour. It consumes every touch and reports each finger
 * lift to the listener as event -4 for its layer.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valdevia.android.alert.AlertViewLayer;
import com.valdevia.android.alert.R;

public class AlertLayout extends LinearLayout implements View.OnTouchListener {
  public final AlertViewLayer alertLayer;
  public AlertLayerListener listener;
  public final AlertController contentLayout;

  public AlertLayout(Context context, AlertViewLayer alertLayer) {
    super(context);
    this.alertLayer = alertLayer;
    contentLayout = new AlertController(getContext(), this, alertLayer);
    this.setGravity(Gravity.CENTER);
    this.setBackgroundResource(R.color.alert_c_5_b);


    this.setOnTouchListener(this);
  }

  public void setListener(AlertLayerListener listener) {
    this.listener = listener;
  }

  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Only ACTION_UP is reported, so one tap yields one event. With no listener set, the tap is
    // still swallowed.
    if (motionEvent.getAction() == MotionEvent.ACTION_UP && listener != null) {
      listener.onAlertEvent(alertLayer, -4);
    }
    // Returning true consumes every touch, so nothing beneath this layout receives it.
    return true;
  }

}
