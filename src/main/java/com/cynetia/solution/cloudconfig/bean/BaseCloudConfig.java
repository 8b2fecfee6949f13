package com.cynetia.solution.cloudconfig.bean;

/**
 * One cloud-controlled setting: the raw text the server sent, and the fields a subclass reads
 * out of it in parseValue.
 */
public abstract class BaseCloudConfig {

    protected final String value;

    public BaseCloudConfig(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public abstract void parseValue();
}
