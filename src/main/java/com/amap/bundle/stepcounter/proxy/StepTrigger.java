/*
 * Process-wide trigger point labelled "stepTrigger" whose trigger() forwards to TriggerPoint's
 * notifyEventChanged. The ProGuard keep annotations stop its names from being renamed or stripped.
 */
package com.amap.bundle.stepcounter.proxy;

import com.alibaba.health.pedometer.core.trigger.TriggerPoint;

import proguard.annotation.KeepClassMemberNames;
import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepName;

@KeepClassMemberNames
@KeepClassMembers
@KeepName
public class StepTrigger extends TriggerPoint {

    /**
     * The holder class delays creating the single instance until get() is first called.
     */
    public static final class InstanceHolder {
        public static final StepTrigger INSTANCE = new StepTrigger();
    }

    public static StepTrigger get() {
        return InstanceHolder.INSTANCE;
    }


    @Override
    public void notifyEventChanged() {
        super.notifyEventChanged();
    }

    public void trigger() {
        notifyEventChanged();
    }

    public String getPointSource() {
        return "stepTrigger";
    }
}
