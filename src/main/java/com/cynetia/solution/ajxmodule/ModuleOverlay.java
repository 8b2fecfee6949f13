/*
 * Forwards script overlay calls to the IHorusService fetched once in the constructor, passing the
 * map id and the script's string unchanged. add, update and draw take strings, while remove
 * identifies the annotation by an integer id. No parsing or validation happens here.
 */
package com.cynetia.solution.ajxmodule;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.IHorusService;

@AjxModule(value = ModuleOverlay.MODULE_NAME)
public class ModuleOverlay extends AbstractModule {

    public static final String MODULE_NAME = "cynetia.overlay";

    private final IHorusService mHorusService;

    public ModuleOverlay(IAjxContext ajxContext) {
        super(ajxContext);

        mHorusService = CynetiaServiceManager.getService(IHorusService.class);
    }

    @AjxMethod(value = "add")
    public void add(int mapId, String annotationInfo) {
        mHorusService.addCustomOverlaySceneFromAjx(mapId, annotationInfo);
    }

    @AjxMethod(value = "draw")
    public void draw(int mapId, String overlays) {
        // The overlays string is handed over as is, with no parsing on this side.
        mHorusService.drawCustomOverlay(mapId, overlays);
    }

    @AjxMethod(value = "remove")
    public void remove(int mapId, int annotationId) {
        // Removal takes the numeric annotation id rather than the info string that add and update
        // use.
        mHorusService.removeCustomOverlaySceneFromAjx(mapId, annotationId);
    }

    @AjxMethod(value = "update")
    public void update(int mapId, String annotationInfo) {
        mHorusService.updateCustomOverlaySceneFromAjx(mapId, annotationInfo);
    }
}
