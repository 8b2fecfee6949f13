package com.evvemex.csg.lv5.sdk.safe;

import java.util.ArrayList;
import java.util.List;

/**
 * The device-safety rules decoded by the native library: the checks ("exec" entries) to run.
 */
public class SafeConfigBean {

    private final List<ExecBean> exec = new ArrayList<>();
    private final List<PropertyBean> property = new ArrayList<>();

    public List<ExecBean> getExec() {
        return exec;
    }

    public List<PropertyBean> getProperty() {
        return property;
    }

    /** Adds device properties found after decoding (e.g. FRAME_STACK) to the ones reported. */
    public void appendProperty(List<PropertyBean> properties) {
        if (properties != null) {
            property.addAll(properties);
        }
    }

    /**
     * One check, by name (e.g. CHECK_USB_CONNECT).
     */
    public static class ExecBean {
        private String name;
        private List<String> detail;

        public ExecBean() {
        }

        public ExecBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getDetail() {
            return detail;
        }

        public void setDetail(List<String> detail) {
            this.detail = detail;
        }
    }

    /**
     * One device property to look at, by name, with the values that the check compares.
     */
    public static class PropertyBean {
        private String name;
        private List<String> detail;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getDetail() {
            return detail;
        }

        public void setDetail(List<String> detail) {
            this.detail = detail;
        }
    }
}
