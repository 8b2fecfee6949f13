/*
 * Forwards order-data reads to the IOrderDataMgr delegate and offers a check whether a class can
 * be loaded.
 */
package com.autonavi.business.jni;

public class OrderDataManager {
    private final IOrderDataMgr mOrderConfig;

    public OrderDataManager(IOrderDataMgr config) {
        this.mOrderConfig = config;
    }

    public String getOrderData() {
        return mOrderConfig.getOrderData();
    }

    /**
     * True only when Class.forName loads and initializes the named class; any Throwable, including
     * the one from a null name, yields false.
     */
    public boolean isValid(String name) {
        boolean isValid = false;
        try {
            Class<?> className = Class.forName(name);
            isValid = true;
        } catch (Throwable e) {
        }
        return isValid;
    }

    public interface IOrderDataMgr {
        String getOrderData();
    }
}
