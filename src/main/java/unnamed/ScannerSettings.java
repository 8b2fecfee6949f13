package unnamed;

/**
 * The settings of one code scan: what it scans, the camera and feedback switches, and how found
 * codes are marked (sizes in dp, colours as "#rrggbb"; 0 or empty means the view's default).
 */
public class ScannerSettings {
    private String scanType;
    private String resultMode;
    private boolean torchEnabled;
    private boolean doubleTapSupported;
    private boolean continuousScan;
    private boolean autoFocus;
    private boolean maskEnabled;
    private boolean beepEnabled;
    private boolean vibrateEnabled;
    private boolean pinchZoomEnabled;
    private boolean zoomSuggestionEnabled;
    private int cornerRadius;
    private int pointSize;
    private int strokeWidth;
    private String fillColor;
    private String strokeColor;

    public String getScanType() { return scanType; }
    public void setScanType(String scanType) { this.scanType = scanType; }
    public String getResultMode() { return resultMode; }
    public boolean isTorchEnabled() { return torchEnabled; }
    public void setTorchEnabled(boolean torchEnabled) { this.torchEnabled = torchEnabled; }
    public boolean isSupportDoubleTapGesture() { return doubleTapSupported; }
    public void setDoubleTapSupported(boolean doubleTapSupported) { this.doubleTapSupported = doubleTapSupported; }
    public boolean isContinuousScan() { return continuousScan; }
    public boolean isAutoFocus() { return autoFocus; }
    public boolean isMaskEnabled() { return maskEnabled; }
    public boolean isBeepEnabled() { return beepEnabled; }
    public boolean isVibrateEnabled() { return vibrateEnabled; }
    public boolean isPinchZoomEnabled() { return pinchZoomEnabled; }
    public boolean isZoomSuggestionEnabled() { return zoomSuggestionEnabled; }
    public int getCornerRadius() { return cornerRadius; }
    public int getPointSize() { return pointSize; }
    public int getStrokeWidth() { return strokeWidth; }
    public String getFillColor() { return fillColor; }
    public String getStrokeColor() { return strokeColor; }

    public static class Builder {
        private final ScannerSettings settings = new ScannerSettings();

        public Builder() {
            settings.maskEnabled = true;
            settings.pinchZoomEnabled = true;
            settings.autoFocus = true;
        }

        public Builder setTorchEnabled(boolean enabled) { settings.torchEnabled = enabled; return this; }
        public Builder setDoubleTapSupported(boolean supported) { settings.doubleTapSupported = supported; return this; }
        public Builder setContinuousScan(boolean continuous) { settings.continuousScan = continuous; return this; }
        public Builder setAutoFocus(boolean autoFocus) { settings.autoFocus = autoFocus; return this; }

        public ScannerSettings build() {
            return settings;
        }
    }
}
