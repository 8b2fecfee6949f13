/*
 * Maps attributes of an Ajx OCR scan view onto a shared ScanOptions object, converting string
 * values into ints, booleans and pixel sizes. Construction also keeps the screen on for the
 * hosting window. The frame rectangle and landscape mode are pushed to the view at once.
 * hiddenMask and unknown names also go to BaseProperty, and the remaining attributes only update
 * ScanOptions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.ocr.Ajx3OcrScanView;

public class OcrScanViewProperty extends BaseProperty<Ajx3OcrScanView> implements ViewTreeObserver.OnGlobalLayoutListener {
    public Ajx3OcrScanView view;
    public Context context;
    public ScanOptions scanParams;

    public OcrScanViewProperty(Ajx3OcrScanView view, ScanOptions bodyManager, IAjxContext ajxContext) {
        super(view, ajxContext);
        this.view = view;
        context = ajxContext.getNativeContext();
        // The native context must be an Activity; otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The given ScanOptions object is stored as is, so changes made here are visible to every
        // other holder of it.
        scanParams = bodyManager;
    }

    @Override
    public void updateAttribute(String attr, Object value) {
        switch (attr) {
            case "type":
                // Integer.parseInt throws NumberFormatException on non-numeric text, and the cast
                // throws if the value is not a String; neither is caught here.
                scanParams.type = Integer.parseInt((String) value);
                break;
            case "id":
                scanParams.id = (String) value;
                break;
            case "count":
                scanParams.count = Integer.parseInt((String) value);
                break;
            case "hiddenMask":
                // Only the exact value 1 sets the flag; any other integer, such as 0 or 2, clears
                // it.
                scanParams.hiddenMask = Integer.parseInt((String) value) == 1 ? true : false;
                super.updateAttribute(attr, value);
                break;
            case "frameRect":
                String frameRectStringValue = (String) value;
                // A null or empty string resets the frame to a zero-sized rectangle at the origin.
                if (TextUtils.isEmpty(frameRectStringValue)) {
                    scanParams.left = 0;
                    scanParams.top = 0;
                    scanParams.width = 0;
                    scanParams.height = 0;
                } else {
                    // Expects four semicolon-separated numbers in standard units, in the order
                    // left, top, width, height, e.g. "10;20;300;150". Fewer than four pieces
                    // throws ArrayIndexOutOfBoundsException.
                    String[] rectCoordinatePieces = frameRectStringValue.split(";");
                    scanParams.left = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rectCoordinatePieces[0]));
                    scanParams.top = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rectCoordinatePieces[1]));
                    scanParams.width = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rectCoordinatePieces[2]));
                    scanParams.height = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rectCoordinatePieces[3]));
                }
                // The mask is refreshed after either branch, so the view follows the new frame.
                view.setMaskView();
                break;
            case "autoScan":
                // Boolean.parseBoolean yields true only for "true" in any letter case; anything
                // else, including null, gives false.
                scanParams.autoScan = Boolean.parseBoolean((String) value);
                break;
            case "isLandscape":
                scanParams.isLandscape = Boolean.parseBoolean((String) value);
                view.setLandscape(scanParams.isLandscape);
                break;
            case "closeClip":
                // As with hiddenMask, only 1 turns clipping off.
                scanParams.closeClip = Integer.parseInt((String) value) == 1 ? true : false;
                break;
            case "clipPadding":
                String paddingStringValue = (String) value;
                // Empty padding leaves the previous values in place, unlike frameRect, which
                // resets to zero.
                if (!TextUtils.isEmpty(paddingStringValue)) {
                    String[] paddingPieces = paddingStringValue.split(";");
                    // The order here is top, left, bottom, right, unlike frameRect. Fewer than
                    // four pieces are ignored rather than throwing, so "5;5;5" changes nothing.
                    if (paddingPieces.length > 3) {
                        scanParams.paddingTop = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(paddingPieces[0]));
                        scanParams.paddingLeft = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(paddingPieces[1]));
                        scanParams.paddingBottom = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(paddingPieces[2]));
                        scanParams.paddingRight = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(paddingPieces[3]));
                    }
                }
                break;

            default:
                super.updateAttribute(attr, value);
                break;
        }
    }

    @Override
    public void onGlobalLayout() {

    }
}
