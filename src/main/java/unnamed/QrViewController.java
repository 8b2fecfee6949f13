/*
 * Process-wide holder of one CustomQRView controller, created when the nested Holder class is
 * first used. showQrView and hideQrView drive that controller when one is set, and otherwise call
 * DeviceUtils.setFlashlight with 1 or 0.
 */
package unnamed;

import com.valdevia.ajx3.customqr.CustomQRView;

public class QrViewController {
    public CustomQRView.Controller mQrView;

    public static QrViewController getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        public static QrViewController sController = new QrViewController();

        public static QrViewController getInstance() {
            return sController;
        }
    }

    public void setQrView(CustomQRView.Controller qrView) {
        this.mQrView = qrView;
    }

    public void showQrView() {
        // Reads the field once so that the null check and show() use the same controller.
        CustomQRView.Controller qrView = mQrView;
        if (qrView != null) {
            qrView.show();
        } else {
            DeviceUtils.setFlashlight(1);
        }
    }

    public void hideQrView() {
        CustomQRView.Controller qrView = mQrView;
        if (qrView != null) {
            qrView.hide();
        } else {
            DeviceUtils.setFlashlight(0);
        }
    }
}
