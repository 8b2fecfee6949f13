/*
 * Passes order events straight to the IOrderEventMgr given at construction, keeping the three
 * string arguments in the same order.
 */
package com.autonavi.business.jni;

public class OrderOnlineEventMgr {
    private final IOrderEventMgr mOrderEventDelegate;

    public OrderOnlineEventMgr(IOrderEventMgr mOrderEventDelegate) {
        this.mOrderEventDelegate = mOrderEventDelegate;
    }

    public interface IOrderEventMgr {
        void postOrderEvent(String orderData, String event, String params);
    }

    /**
     * The delegate must be non-null; a null one throws NullPointerException here.
     */
    public void postOrderEvent(String orderData, String event, String params) {
        mOrderEventDelegate.postOrderEvent(orderData, event, params);
    }
}
