/*
 * Wraps both delegates in their manager classes, builds an OrderConfig with the order info, and
 * passes it to AppServer.nativeOrderInit.
 */
package com.autonavi.business.jni;

public class BasaltMain {

    public static void init(OrderDataManager.IOrderDataMgr d, OrderOnlineEventMgr.IOrderEventMgr e, String orderInfo) {
        AppServer.nativeOrderInit(new OrderConfig.Builder()
                .setOrderConfigMgr(new OrderDataManager(d))
                .setOrderOnlineEventMgr(new OrderOnlineEventMgr(e))
                .setOrderInfo(orderInfo)
                .build());
    }
}
