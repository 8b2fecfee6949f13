package com.autonavi.minimap.ajx3.modules.internalmodules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;

/**
 * The ajx file module ("ajx.file"): what the pages may do with files; the app's module does it.
 */
public abstract class AjxModuleFile extends AbstractModule {

    public AjxModuleFile(IAjxContext context) {
        super(context);
    }

    /** Deletes the file or folder at the path (a file:// url or a plain path). */
    public abstract void delete(String path, JsFunctionCallback onProgressCb);
}
