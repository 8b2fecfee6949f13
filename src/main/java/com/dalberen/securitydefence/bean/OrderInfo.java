/*
 * Order id, status and type in one serializable value, handed to the service's putOrderInfo with a
 * timestamp. The service only checks that it is non-null before forwarding.
 */
package com.dalberen.securitydefence.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private String orderId;
    private int orderStatus;
    private int orderType;

    public OrderInfo(String orderId, int orderStatus, int orderType) {
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }
}
