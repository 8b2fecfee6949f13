package unnamed;

import com.amap.AppInterfaces;
import com.autonavi.common.IPageContext;

/**
 * Passes the result of the fine location request on; when the user had only allowed an
 * approximate location and now grants the fine one, the location service is told first.
 */
public class LocationDimCallback implements RequestCallback {

    private final boolean wasLocationDim;

    private final RequestCallback delegate;

    public LocationDimCallback(boolean wasLocationDim, IPageContext pageContext,
                               PermissionRequester.PermissionType type, RequestCallback delegate) {
        this.wasLocationDim = wasLocationDim;
        this.delegate = delegate;
    }

    @Override
    public void onRequestCallback(int status) {
        if (wasLocationDim && status == 1) {
            AppInterfaces.getLocationService().notifyPermissionChanged();
        }
        if (delegate != null) {
            delegate.onRequestCallback(status);
        }
    }
}
