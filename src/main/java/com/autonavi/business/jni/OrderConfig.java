/*
 * Holds the order data manager, online event manager and order info for native initialization; it
 * has no setters and is filled only by Builder.build().
 */
package com.autonavi.business.jni;

public class OrderConfig {
    private OrderDataManager mOrderDataMgr;
    private OrderOnlineEventMgr mOrderOnlineEventMgr;
    private String mOrderInfo;
    public String getOrderInfo() {
        return mOrderInfo;
    }
    /**
     * Both managers are exposed as Object, so a caller must cast to OrderDataManager or
     * OrderOnlineEventMgr to use them.
     */
    public Object getOrderDataMgr() {
        return mOrderDataMgr;
    }

    public Object getOrderOnlineEventMgr() {
        return mOrderOnlineEventMgr;
    }

    /**
     * Private so that instances come only from Builder.build().
     */
    private OrderConfig (){
    }

    public static class Builder{
        private OrderDataManager mOrderDataMgr;
        private OrderOnlineEventMgr mOrderOnlineEventMgr;
        private String mOrderInfo;

        public Builder setOrderConfigMgr(OrderDataManager d) {
            this.mOrderDataMgr = d;
            return this;
        }

        public Builder setOrderInfo(String str) {
            this.mOrderInfo = str;
            return this;
        }
        public Builder setOrderOnlineEventMgr(OrderOnlineEventMgr e) {
            this.mOrderOnlineEventMgr = e;
            return this;
        }

        /**
         * Copies the builder's current values into a new config; fields never set stay null, and
         * setter calls made after build leave configs already built unchanged.
         */
        public OrderConfig build() {
            OrderConfig config = new OrderConfig();
            config.mOrderDataMgr = this.mOrderDataMgr;
            config.mOrderOnlineEventMgr = this.mOrderOnlineEventMgr;
            config.mOrderInfo = this.mOrderInfo;
            return config;
        }
    }
}
