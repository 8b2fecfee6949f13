/*
 * Carries the collision-avoidance settings for a bubble template: a group id, flags for which
 * checks apply, visibility percentages and several integer policy codes. The Builder fixes the
 * group id when it is constructed and sets any other field fluently. Fields that are not set keep
 * the defaults declared here: every boolean check is enabled except selectDirectionByRoute, and
 * every number is 0. CustomBubbleConfig copies each field into the single entry of its
 * collision_datas block.
 */
package com.cynetia.solution.overlay;

/**
 * 冲突规避信息类
 */
public class CustomBubbleCollisionParams {

    /**
     * 碰撞组id
     */
    public int groupId;
    /**
     * 是否参与屏幕碰撞检测
     */
    public boolean screen = true;
    /**
     * 是否参与主路线碰撞检测
     */
    public boolean route = true;
    /**
     * 是否参与备选路线碰撞检测
     */
    public boolean altRoute = true;
    /**
     * 是否参与点选避让。
     */
    public boolean pointFilter = true;
    /**
     * 是否参与视图过滤(地区过滤)
     */
    public boolean viewFilter = true;
    /**
     * 地图中可见区域百分比
     */
    public float areaPercent = 0F;
    /**
     * 蓝线中可见占比
     */
    public float routePercent = 0F;
    /**
     * 备选蓝线中可见占比
     */
    public float altRoutePercent = 0F;
    /**
     * Bubble 的避让策略
     */
    public int badcasePolicy = 0;
    /**
     * 碰撞方式
     */
    public int algoPolicy = 0;
    /**
     * 标签类别
     */
    public int markerType = 0;
    /**
     * 选择方向是否跟随路线
     */
    public boolean selectDirectionByRoute = false;
    /**
     * 元素的避让策略
     */
    public int elementBadCasePolicy = 0;

    /**
     * The builder writes into one instance created in its constructor, and build() returns that
     * same object. Setter calls made after build() therefore still change the result, and calling
     * build() twice gives one shared instance.
     */
    public static class Builder {
        private final CustomBubbleCollisionParams params;

        /**
         * The builder has no setter for the group id, so the builder sets it only here.
         */
        public Builder(int groupId) {
            params = new CustomBubbleCollisionParams();
            params.groupId = groupId;
        }

        public Builder algoPolicy(int algoPolicy) {
            params.algoPolicy = algoPolicy;
            return this;
        }

        public Builder altRoute(boolean altRoute) {
            params.altRoute = altRoute;
            return this;
        }

        /**
         * Percentages are stored as given with no range check; the default of 0 is written out
         * unchanged.
         */
        public Builder altRoutePercent(float altRoutePercent) {
            params.altRoutePercent = altRoutePercent;
            return this;
        }

        public Builder areaPercent(float areaPercent) {
            params.areaPercent = areaPercent;
            return this;
        }

        public Builder badcasePolicy(int badcasePolicy) {
            params.badcasePolicy = badcasePolicy;
            return this;
        }

        public CustomBubbleCollisionParams build() {
            return params;
        }

        public Builder elementBadCasePolicy(int elementBadCasePolicy) {
            params.elementBadCasePolicy = elementBadCasePolicy;
            return this;
        }

        public Builder markerType(int markerType) {
            params.markerType = markerType;
            return this;
        }

        public Builder pointFilter(boolean pointFilter) {
            params.pointFilter = pointFilter;
            return this;
        }

        public Builder route(boolean route) {
            params.route = route;
            return this;
        }

        public Builder routePercent(float routePercent) {
            params.routePercent = routePercent;
            return this;
        }

        public Builder screen(boolean screen) {
            params.screen = screen;
            return this;
        }

        public Builder selectDirectionByRoute(boolean selectDirectionByRoute) {
            params.selectDirectionByRoute = selectDirectionByRoute;
            return this;
        }

        public Builder viewFilter(boolean viewFilter) {
            params.viewFilter = viewFilter;
            return this;
        }

    }
}
