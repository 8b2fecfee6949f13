/*
 * Callback that receives int-coded events raised by an alert view layer.
 */
package unnamed;

import com.valdevia.android.alert.AlertViewLayer;

/**
 * 处理预警框的一些事件反馈
 */
public interface AlertLayerListener {
    void onAlertEvent(AlertViewLayer alertViewLayer, int event);
}
