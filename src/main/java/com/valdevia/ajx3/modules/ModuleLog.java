package com.valdevia.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.valdevia.android.alc.api.IAlcService;

import java.util.HashMap;
import java.util.Map;

import unnamed.ServiceLookup;

/**
 * The pages' log service: writes their logs to the ALC log, and passes the script errors of a
 * page on to the page that listens for them.
 */
@AjxModule(ModuleLog.MODULE_NAME)
public class ModuleLog extends AbstractModule {
    public static final String MODULE_NAME = "logService";

    public JsFunctionCallback jsErrorListener;

    public ModuleLog(IAjxContext context) {
        super(context);
    }

    @AjxMethod("log")
    public void log(String tag, String level, String message) {
        IAlcService alcService = ServiceLookup.getDefaultImpl(IAlcService.class);
        if (alcService != null) {
            alcService.addALCLog(tag, level, message);
        }
    }

    @AjxMethod("setJsErrorListener")
    public void setJsErrorListener(JsFunctionCallback callback) {
        this.jsErrorListener = callback;
    }

    /**
     * A script error of the page: logged, and handed to the page's listener if it set one.
     */
    public void transJsErrorMsg(int type, String stack, String name) {
        Map<String, String> log = new HashMap<>();
        log.put("type", String.valueOf(type));
        log.put("name", name == null ? "" : name);
        log.put("stack", stack == null ? "" : stack);
        IAlcService alcService = ServiceLookup.getDefaultImpl(IAlcService.class);
        if (alcService != null) {
            alcService.addALCLog("ajx_js_error", log);
        }
        if (jsErrorListener != null) {
            jsErrorListener.callback(type, stack, name);
        }
    }
}
