/*
 * Routes attribute updates, arriving by name, to the wrapped multi-code scan view. String values
 * are parsed into booleans, floats or pixel paddings and then applied, while "rescan" and
 * "stopScan" act on the name alone. The two padding fields keep the last top and bottom values, so
 * updating one edge resends both. Every attribute, handled or not, is then passed to the base
 * property.
 */
package unnamed;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3MultiQrScan;

public class Ajx3MultiQrScanProperty extends BaseProperty<Ajx3MultiQrScan> {
    /**
     * Both paddings start at 0, so setting only one edge sends 0 for the other.
     */
    public int scanPaddingTop = 0;
    public int scanPaddingBottom = 0;
    public final Ajx3MultiQrScan scanView;

    public Ajx3MultiQrScanProperty(Ajx3MultiQrScan scanView2, IAjxContext iAjxContext) {
        super(scanView2, iAjxContext);
        this.scanView = scanView2;
    }

    @Override
    public void updateAttribute(String str, Object obj) {
        // Values that are not strings are ignored. Boolean.parseBoolean gives false for any text
        // except "true" in any case, and Float.parseFloat throws on non-numeric text.
        switch (str) {
            case "addDoubleTapGesture":
                if (obj instanceof String) {
                    this.scanView.setSupportDoubleTapGesture(Boolean.parseBoolean((String) obj));
                }
                break;
            case "rescan":
                this.scanView.restartScan();
                break;
            case "scanType":
                if (obj instanceof String) {
                    this.scanView.updateScanType((String) obj);
                }
                break;
            case "scanPaddingBottom":
                if (obj instanceof String) {
                    // Fractional text such as "12.5" is accepted; the value is
                    // converted from standard units to pixels.
                    this.scanPaddingBottom = (int) DimensionUtils.standardUnitToPixelPrecise(Float.parseFloat((String) obj));
                    this.scanView.updateScanPadding(this.scanPaddingTop, this.scanPaddingBottom);
                }
                break;
            case "zoomCoefficient":
                if (obj instanceof String) {
                    this.scanView.setZoomCoefficient(Float.parseFloat((String) obj));
                }
                break;
            case "scanPaddingTop":
                if (obj instanceof String) {
                    // The int cast truncates, so 12.7 pixels becomes 12.
                    this.scanPaddingTop = (int) DimensionUtils.standardUnitToPixelPrecise(Float.parseFloat((String) obj));
                    this.scanView.updateScanPadding(this.scanPaddingTop, this.scanPaddingBottom);
                }
                break;
            case "stopScan":
                this.scanView.stopScan();
                break;
            case "switchFlashlight":
                if (obj instanceof String) {
                    this.scanView.flashLightAction(Boolean.parseBoolean((String) obj));
                }
                break;
            default:
                break;
        }
        // This runs after the switch, so the base class also sees every key.
        super.updateAttribute(str, obj);
    }
}
