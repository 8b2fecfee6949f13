/*
 * Links limiters into a chain through parent. Level changes and releases pass upward, the limit
 * comes from the top of the chain, and a limiter is active only when it and every ancestor are
 * valid.
 */
package com.amap.api.services.support;

/**
 * 计数限制器
 */
public abstract class CountLimiter {
    public CountLimiter parent;
    public CountLimiter() {
    }

    public CountLimiter(CountLimiter parent) {
        this.parent = parent;
    }

    /**
     * 是否可用
     *
     * @return {@code true}为可用，{@code false}为不可用
     */
    public abstract boolean isValid();

    /**
     * 计数器活动设置
     *
     * @param count 级别
     */
    public void setLevel(int count) {
        if (parent != null) {
            parent.setLevel(count);
        }
    }

    /**
     * 计数可用
     */
    public void release() {
        if (parent != null) {
            parent.release();
        }
    }

    /**
     * 获取上级计数器链的限制数量
     *
     * @return 限制的数量
     */
    public int getLimit() {
        // Without a parent the limit is Integer.MAX_VALUE; otherwise it is the parent's value,
        // resolved recursively up the chain.
        return Math.min(Integer.MAX_VALUE, (parent != null) ? parent.getLimit() : Integer.MAX_VALUE);
    }

    /**
     * 计数器活动是否有效
     *
     * @return {@code true}表示有效，{@code false}表示失效
     */
    public final boolean isActive() {
        // Ancestors are checked first, so isValid here is not called once any parent is inactive.
        return (parent == null || parent.isActive())
                && isValid();
    }
}
