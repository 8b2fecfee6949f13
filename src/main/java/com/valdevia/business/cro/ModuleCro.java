/*
 * Exposes two methods under this module name to the script layer, and both pass the caller's raw
 * string to the CRO service and then to the security service, each found through ServiceLookup.
 * onAudioRecordSequenceInfo also logs the payload. When the payload parses as JSON, it stores its
 * orderId in RecordIdStore before forwarding.
 */
package com.valdevia.business.cro;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.valdevia.android.cro.api.ICroService;
import com.valdevia.android.security.api.ISecurityService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlcLogger;
import unnamed.RecordIdStore;
import unnamed.ServiceLookup;

/**
 * 向外暴露api
 */

@AjxModule(ModuleCro.MODULE_NAME)
public class ModuleCro extends AbstractModule {
    public static final String MODULE_NAME = "ajx.croSequence";
    private static final String TAG = "ModuleCro#";

    public ModuleCro(final IAjxContext iAjxContext) {
        super(iAjxContext);
    }

    @AjxMethod("audioRecordCRODisable")
    public void audioRecordCRODisable(final String cpp){
        ICroService iCroService = ServiceLookup.getDefaultImpl(ICroService.class);
        iCroService.setAudioRecordCRODisable(cpp);
        ISecurityService securityService = ServiceLookup.getDefaultImpl(ISecurityService.class);
        securityService.setAudioRecordASRDisable(cpp);
    }


    @AjxMethod("onAudioRecordSequenceInfo")
    public void onAudioRecordSequenceInfo(final String cpp) {
        AlcLogger.getInstance();
        AlcLogger.logMessage(TAG + " onAudioRecordSequenceInfo: " + cpp);

        try {
            JSONObject cppObject = new JSONObject(cpp);
            // optString gives an empty string when the key is absent, and that empty value is
            // stored as the record id as it stands.
            String orderId = cppObject.optString("orderId");
            RecordIdStore.getInstance().setRecordId(orderId);
        } catch (JSONException e) {
            // Ignore validation errors and forward original payload.
        }

        // This runs whether or not parsing succeeded, so both services always receive the
        // unmodified string.
        ICroService iCroService = ServiceLookup.getDefaultImpl(ICroService.class);
        iCroService.setCurrentAudioRecordSequenceInfo(cpp);
        ISecurityService securityService = ServiceLookup.getDefaultImpl(ISecurityService.class);
        securityService.setCurrentAudioRecordSequenceInfo(cpp);
    }
}
