/*
 * Exposes two JS-callable switches on the "cynetia.tool" module, network environment and mock-tool
 * visibility, and forwards each to an ISdkInfoService looked up once per module instance. When
 * that lookup returned null, each call does nothing and JS gets no feedback.
 */
package com.cynetia.solution.ajxmodule;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.ISdkInfoService;

/**
 * Exposed to the JS layer as "cynetia.tool".
 */
@AjxModule("cynetia.tool")
public class ModuleTool extends AbstractModule {

    public static final String MODULE_NAME = "cynetia.tool";
    /**
     * Both methods below check this for null before use.
     */
    private final ISdkInfoService mSdkInfoService = CynetiaServiceManager.getService(ISdkInfoService.class);

    public ModuleTool(IAjxContext context) {
        super(context);
    }

    /**
     * 设置网络环境
     * @param env 网络环境
     */
    @AjxMethod("setNetEnv")
    public void setNetEnv(int env) {
        if (mSdkInfoService != null) {
            mSdkInfoService.setNetEnv(env);
        }
    }

    /**
     * 显示隐藏模拟工具
     * @param isShow true显示， false 隐藏
     */
    @AjxMethod("showMockTool")
    public void showMockTool(boolean isShow) {
        if (mSdkInfoService != null) {
            mSdkInfoService.showMockTool(isShow);
        }
    }

}
