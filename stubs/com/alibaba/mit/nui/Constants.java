// Stand-in for the speech SDK's Constants (its native engine is not to be had here): only the members the project calls.
package com.alibaba.mit.nui;

public class Constants {
    public Constants() {
    }
    public static class LogLevel {
        public static final int LOG_LEVEL_DEBUG = 1;
        public static final int LOG_LEVEL_ERROR = 2;
        public LogLevel() {
        }
    }
    public static enum NuiEvent {
        EVENT_WUW_TRUSTED(0), EVENT_ASR_ERROR(1), EVENT_MIC_ERROR(2), EVENT_ASR_RESULT(3), EVENT_ASR_PARTIAL_RESULT(4), EVENT_ASR_STARTED(5), EVENT_DIALOG_EX(6);
        private final int value;
        NuiEvent(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        public static com.alibaba.mit.nui.Constants.NuiEvent forValue(int a0) {
            for (NuiEvent e : values()) {
                if (e.value == a0) return e;
            }
            return null;
        }
    }
    public static enum AudioState {
        STATE_OPEN(0), STATE_CLOSE(1);
        private final int value;
        AudioState(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        public static com.alibaba.mit.nui.Constants.AudioState forValue(int a0) {
            for (AudioState e : values()) {
                if (e.value == a0) return e;
            }
            return null;
        }
    }
    public static class NuiVprEvent {
        public NuiVprEvent() {
        }
    }
    public static class VadMode {
        public static final int TYPE_ONLY_KWS = 1;
        public static final int TYPE_P2T = 2;
        public VadMode() {
        }
    }
    public static class ModeType {
        public static final int MODE_TTS = 1;
        public ModeType() {
        }
    }
}
