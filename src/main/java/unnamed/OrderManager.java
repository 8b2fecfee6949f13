package unnamed;

import com.dalberen.securitydefence.bean.OrderInfo;

/**
 * Hands each order change of the security sensors to the order listener.
 */
public class OrderManager {

    private volatile OrderListener orderListener;

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public void handleOrder(OrderInfo orderInfo, long timestamp) {
        OrderListener listener = orderListener;
        if (listener != null && orderInfo != null) {
            listener.onOrder(orderInfo, timestamp);
        }
    }
}
