/*
 * Maps string attributes pushed from the script side onto a bubble view. Each updateAttribute call
 * switches on the key, converts string values (booleans through StringUtils.parseBoolean, integers
 * through Integer.parseInt) and calls the matching view method, then hands the pair to the base
 * class. Size attributes arrive one key at a time, so widths, heights and the loading image margin
 * are cached in fields and the full current set is resent on each change. Clicks go both ways:
 * fireTipClick raises an "onTipClick" JS event for this node, while an incoming "onTipClick"
 * attribute only sets the flag that isTipClicked reads.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3BubbleView;

public class Ajx3BubbleProperty extends BaseProperty<Ajx3BubbleView> {
    /**
     * Set to true when an "onTipClick" attribute arrives; nothing in this class sets it back to
     * false.
     */
    public boolean tipClicked = false;
    /**
     * Cached pin size, 0 until its attribute arrives, so whichever of pinWidth or pinHeight comes
     * first is sent with 0 for the other.
     */
    public int pinWidth = 0;
    public int pinHeight = 0;
    /**
     * Cached loading image values, each 0 until set; all three are resent together whenever any
     * one changes.
     */
    public int loadingImgW = 0;
    public int loadingImgH = 0;
    public int loadingImgMR = 0;

    public Ajx3BubbleProperty(@NonNull Ajx3BubbleView ajx3BubbleView, @NonNull IAjxContext iAjxContext) {
        super(ajx3BubbleView, iAjxContext);
    }

    public void fireTipClick() {
        // The event carries this node's id so the script side can tell which bubble fired it; no
        // payload is attached.
        long nodeId = this.getNodeId();
        this.mAjxContext.invokeJsEvent("onTipClick", nodeId, null,null);
    }

    public boolean isTipClicked() {
        return this.tipClicked;
    }

    @Override
    public void updateAttribute(String key, Object value) {
        // Shared holder for the parsed boolean in the showLoadingImg, showArrow and
        // playJumpAnimation cases.
        boolean showLoadingImg;
        switch(key) {
            case "showTip":
                boolean show = false;
                // A non-string value, including null, counts as false and so hides the tip.
                if (value instanceof String && StringUtils.parseBoolean((String)value)) {
                    show = true;
                }

                if (!show) {
                    this.mView.hideTipWithAnimation();
                    break;
                } else {
                    this.mView.showTipWithAnimation();
                    break;
                }
            case "pinImg":
                if (value instanceof String) {
                    this.mView.updatePinImg((String)value);
                }
                break;
            case "content":
            case "contentText":
                if (value instanceof String) {
                    this.mView.updateContent((String)value);
                }
                break;
            case "time":
                if (value instanceof String) {
                    this.mView.updateTipTime((String)value);
                }
                break;
            case "theme":
                // The raw value is passed on unchecked; the view decides how to read it.
                this.mView.updateTheme(value);
                break;
            case "type":
                if (value instanceof String) {
                    // Only the exact string "2" selects type 2 and any other string selects 1; a
                    // non-string value leaves the type unchanged.
                    if ("2".equals(value)) {
                        this.mView.setType(2);
                    } else {
                        this.mView.setType(1);
                    }
                }
                break;
            case "loadingPath":
                if (value instanceof String) {
                    this.mView.updateLoadingImg((String)value);
                }
                break;
            case "loadingImgW":
                if (value instanceof String) {
                    // Text that is not a plain integer, such as "", makes parseInt throw, which
                    // leaves this method before super.updateAttribute runs.
                    this.loadingImgW = Integer.parseInt(value.toString());
                    // Example: if loadingImgW="40" arrives before the other two, the view gets
                    // (40, 0, 0).
                    this.mView.updataLoadingImgSize(this.loadingImgW, this.loadingImgH, this.loadingImgMR);
                }
                break;
            case "loadingImgH":
                if (value instanceof String) {
                    this.loadingImgH = Integer.parseInt(value.toString());
                    this.mView.updataLoadingImgSize(this.loadingImgW, this.loadingImgH, this.loadingImgMR);
                }
                break;
            case "loadingImgMR":
                if (value instanceof String) {
                    this.loadingImgMR = Integer.parseInt(value.toString());
                    this.mView.updataLoadingImgSize(this.loadingImgW, this.loadingImgH, this.loadingImgMR);
                }
                break;
            case "showLoadingImg":
                showLoadingImg = false;
                if (value instanceof String && StringUtils.parseBoolean((String)value)) {
                    showLoadingImg = true;
                }

                this.mView.showOrHideLoadingImg(showLoadingImg);
                break;
            case "showArrow":
                showLoadingImg = false;
                if (value instanceof String && StringUtils.parseBoolean((String)value)) {
                    showLoadingImg = true;
                }

                this.mView.showArrow(showLoadingImg);
                break;
            case "playJumpAnimation":
                showLoadingImg = false;
                if (value instanceof String && StringUtils.parseBoolean((String)value)) {
                    showLoadingImg = true;
                }

                // Only true starts the animation; false does nothing and does not stop one already
                // running.
                if (showLoadingImg) {
                    this.mView.playTipPinDownAnimator(true);
                }
                break;
            case "onTipClick":
                // The value is ignored; the key arriving at all marks the tip as clicked.
                this.tipClicked = true;
                break;
            case "pinWidth":
                if (value instanceof String){
                    int newWidth = Integer.parseInt(value.toString());
                    this.pinWidth = newWidth;
                    // Example: pinWidth="30" arriving before any pinHeight sends (30, 0) to the
                    // view.
                    this.mView.updataPingImgSize(newWidth,this.pinHeight);
                }
                break;
            case "pinHeight":
                if (value instanceof String){
                    int newHeight = Integer.parseInt(value.toString());
                    this.pinHeight = newHeight;
                    this.mView.updataPingImgSize(this.pinWidth, newHeight);
                }
                break;
            default:
                break;
        }

        // Every key, handled above or not, is passed to the base class after the view has been
        // updated.
        super.updateAttribute(key, value);
    }

}
