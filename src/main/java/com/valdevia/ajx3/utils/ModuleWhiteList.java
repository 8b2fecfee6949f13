package com.valdevia.ajx3.utils;

import com.autonavi.minimap.ajx3.modules.AjxModule;

import java.util.HashMap;
import java.util.Map;

/**
 * The native modules that pages may use, by module name. The engine loads a module class only
 * when it is listed here and its AjxModule annotation gives the same name.
 */
public class ModuleWhiteList {
    public static final Map<String, String> MODULES = new HashMap<>();

    static {
        MODULES.put("im", "com.valdevia.im.ajx.AjxModuleIm");
        MODULES.put("ajx.record", "com.valdevia.business.audio.ModuleAudioRecorder");
        MODULES.put("ajx.croSequence", "com.valdevia.business.cro.ModuleCro");
        MODULES.put("share", "com.valdevia.share.ModuleShare");
        MODULES.put("onekeylogin", "com.valdevia.onekeykogin.ModuleOneKeyLogin");
        MODULES.put("tts", "com.valdevia.ajx3.modules.NativesModuleTts");
        MODULES.put("memoryleak", "com.valdevia.ajx3.modules.ModuleMemoryLeak");
        MODULES.put("apiRequestConfig", "com.valdevia.ajx3.modules.ModuleApiRequestConfig");
        MODULES.put("ajx.file", "com.valdevia.ajx3.modules.ModuleFile");
        MODULES.put("alinui", "com.valdevia.ajx3.modules.NativesModuleWakeupAndAsr");
        MODULES.put("h5Offline", "com.valdevia.ajx3.modules.ModuleH5Offline");
        MODULES.put("logService", "com.valdevia.ajx3.modules.ModuleLog");
        MODULES.put("schemeTest", "com.valdevia.ajx3.modules.ModuleSchemeTest");
        MODULES.put("amapApp", "com.valdevia.ajx3.modules.ModuleAmapApp");
        MODULES.put("floatingWindow", "floatingwindow.ModuleFloatingWindow");
        MODULES.put("cynetia.apush", "com.cynetia.solution.ajxmodule.ModuleApush");
        MODULES.put("ajx.business", "com.cynetia.solution.ajxmodule.ModuleHorus");
        MODULES.put("cynetia.overlay", "com.cynetia.solution.ajxmodule.ModuleOverlay");
        MODULES.put("cynetia.common", "com.cynetia.solution.ajxmodule.ModuleCommon");
        MODULES.put("cynetia.search", "com.cynetia.solution.ajxmodule.ModuleSearch");
        MODULES.put("cynetia.log", "com.cynetia.solution.ajxmodule.ModuleSLog");
        MODULES.put("cynetia.net", "com.cynetia.solution.ajxmodule.ModuleNet");
        MODULES.put("cynetia.location", "com.cynetia.solution.ajxmodule.ModuleLocation");
        MODULES.put("cynetia.websocket", "com.cynetia.solution.ajxmodule.ModuleWebsocket");
        MODULES.put("cynetia.mapView", "com.cynetia.solution.ajxmodule.ModuleMap");
        MODULES.put("cynetia.tool", "com.cynetia.solution.ajxmodule.ModuleTool");
    }

    /** The class name of the module, or null when the name is not listed. */
    public static String getClassName(String tag) {
        return tag == null ? null : MODULES.get(tag);
    }

    /** Whether cls is the listed module of that name. */
    public static boolean check(String tag, Class<?> cls) {
        if (tag == null || cls == null || !cls.getName().equals(MODULES.get(tag))) {
            return false;
        }
        AjxModule annotation = cls.getAnnotation(AjxModule.class);
        return annotation != null && tag.equals(annotation.value());
    }
}
