package com.evvemex.csg.lv5.sdk.safe;

import java.util.ArrayList;
import java.util.List;

/**
 * The device-safety rules decoded by the native library: the checks ("exec" entries) to run.
 */
public class SafeConfigBean {

    private final List<ExecBean> exec = new ArrayList<>();

    public List<ExecBean> getExec() {
        return exec;
    }

    /**
     * One check, by name (e.g. CHECK_USB_CONNECT).
     */
    public static class ExecBean {
        private String name;

        public ExecBean() {
        }

        public ExecBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
