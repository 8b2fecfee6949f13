/*
 * Forwards save, restore and destroy calls to a SimpleOverlayHolder built from the given map view.
 */
package com.autonavi.minimap.map.overlayholder;

import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.minimap.base.overlay.SimpleOverlayHolder;

public class OverlayHolderImpl implements IOverlayHolder {

    public SimpleOverlayHolder simpleOverlayHolder;


    public OverlayHolderImpl(IMapView imapView) {
           simpleOverlayHolder = new SimpleOverlayHolder(imapView);
    }

    @Override
    public void clearAndRemove() {
        // Only destroy guards against a null holder; restore and save call it directly.
        if(simpleOverlayHolder != null) {
            simpleOverlayHolder.onDestroy();
        }
    }

    @Override
    public void restore() {
         simpleOverlayHolder.onRestore();
     }

    @Override
    public void save() {
        simpleOverlayHolder.onSave();
    }


}
