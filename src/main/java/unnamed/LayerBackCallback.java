/*
 * Back handler tied to one overlay layer. On back it removes the layer's entry from the delegate's
 * shared map and, only if the entry was still there, detaches the layer from the page it was added
 * to, so a second back or an earlier removal does nothing.
 */
package unnamed;

import com.valdevia.ajx3.Ajx3ViewLayer;
import com.valdevia.ajx3.views.AmapAjxView;

public class LayerBackCallback implements AmapAjxView.BackCallBack {
    public final AjxDelegateListenerImpl delegate;
    public final String layerId;
    public final PageView page;
    public LayerBackCallback(AjxDelegateListenerImpl delegate, String layerId, PageView page) {
        this.delegate = delegate;
        this.layerId = layerId;
        this.page = page;
    }

    @Override
    public void onBack(Object ref, String data) {
        Ajx3ViewLayer viewLayer = (Ajx3ViewLayer) AjxDelegateListenerImpl.getLayers(delegate).remove(layerId);
        if (viewLayer != null) {
            page.removeViewLayer(viewLayer);
        }
    }
}
