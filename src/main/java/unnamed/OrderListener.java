/*
 * Callback that receives order info together with a long value.
 */
package unnamed;

import com.dalberen.securitydefence.bean.OrderInfo;

public interface OrderListener {
    void onOrder(OrderInfo orderInfo, long j);
}
