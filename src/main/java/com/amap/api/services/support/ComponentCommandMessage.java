package com.amap.api.services.support;

/**
 * Command for one component; command code 5.
 */
public final class ComponentCommandMessage extends IntValueHolder {
    public final long componentId;

    public ComponentCommandMessage(long componentId) {
        this.value = 5;
        this.componentId = componentId;
    }

    @Override
    public final String toString() {
        return "cmd : " + value + "componentId : " + componentId;
    }
}
