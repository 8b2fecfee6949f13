package com.amap.api.services.support;

import java.util.ArrayList;

/**
 * Ids of the components on the other side; command code 4.
 */
public final class ComponentListMessage extends IntValueHolder {
    public final ArrayList<Long> componentIds;

    public ComponentListMessage(ArrayList<Long> componentIds) {
        this.value = 4;
        this.componentIds = componentIds;
    }

    @Override
    public final String toString() {
        return "cmd : " + value + "componentIds : " + componentIds;
    }
}
