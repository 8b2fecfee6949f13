// Stand-in for the speech SDK's Constants (its native engine is not to be had here): only the members the project calls.
package com.alibaba.mit.nui;

public class Constants {
    public static java.lang.Object AudioState;
    public static java.lang.Object LogLevel;
    public static java.lang.Object ModeType;
    public static java.lang.Object NuiEvent;
    public static java.lang.Object VadMode;
    public Constants() {
    }
    public static class LogLevel {
        public LogLevel() {
        }
    }
    public static class NuiEvent {
        public NuiEvent() {
        }
        public java.lang.String name() {
            return null;
        }
    }
    public static class AudioState {
        public AudioState() {
        }
    }
    public static class NuiVprEvent {
        public NuiVprEvent() {
        }
    }
}
