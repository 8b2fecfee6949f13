/*
 * Full-screen transparent page that shows an immersive scene for one POI. onCreate reads the
 * "param" argument as JSON into an ImmersiveRenderArgs and installs a match-parent FrameLayout as
 * the page content. It then asks the map scene engine for the model type of the POI id and creates
 * one of two renderers inside that layout. Nothing is built when the page context yields no
 * activity. The presenter is an ImmersiveRenderPresenter bound to this page.
 */
package com.amap.bundle.immersiverender.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.services.support.EngineImmersiveRenderer;
import com.amap.api.services.a.ImmersiveRenderArgs;
import com.amap.api.services.support.ImmersiveRenderPresenter;
import com.amap.bundle.immersiverender.ui.ImmersiveRenderPage;
import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapSceneWrapper;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.IPresenter;
import com.autonavi.map.fragmentcontainer.page.PageTheme;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;

import org.json.JSONObject;

import unnamed.ImmersiveModelIdHelper;

public class IRPresenterPage extends AbstractBasePage implements PageTheme.Transparent {
    /**
     * After onCreate at most one of the two renderer fields is non-null; the other keeps its
     * default null.
     */
    public ImmersiveRenderPage panoramaRender;
    public EngineImmersiveRenderer immersiveRender;

    public ImmersiveRenderArgs renderParams;

    @Override
    public final IPresenter createPresenter() {
        return new ImmersiveRenderPresenter(this);
    }

    @Override
    public final void onCreate(Context context) {
        Activity activity;
        super.onCreate(context);
        // The activity serves only as a gate: without a page context or its activity, onCreate
        // stops after the superclass call.
        IPageContext pageContext = AMapPageUtil.getPageContext();
        if (pageContext == null || pageContext.getActivity() == null) {
            activity = null;
        } else {
            activity = pageContext.getActivity();
        }
        if (activity != null) {
            PageBundle arguments = getArguments();
            // With no arguments the text stays empty, so the JSONObject constructor throws and the
            // catch below leaves renderParams as freshly constructed.
            String paramJson = "";
            if (arguments != null) {
                paramJson = arguments.getString("param");
            }
            // Created before parsing, so the steps after the try always have an object to read,
            // even when the JSON is bad.
            this.renderParams = new ImmersiveRenderArgs();
            try {
                JSONObject jSONObject = new JSONObject(paramJson);
                jSONObject.optString("uidata");
                String poiId = jSONObject.optString("poiId");
                boolean forceRender = jSONObject.optBoolean("isForceRender");
                boolean flySwitch = jSONObject.optBoolean("flySwitch");
                int from = jSONObject.optInt("from");
                jSONObject.optInt("dataType", -1);
                ImmersiveRenderArgs params = this.renderParams;
                // Missing keys take the optX defaults: an empty poiId, false for both flags and 0
                // for from.
                params.poiId = poiId;
                params.forceRender = forceRender;
                params.flySwitch = flySwitch;
                params.from = from;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.renderParams.forceRender) {
                TextUtils.isEmpty(this.renderParams.poiId);
            }
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(frameLayout);
            // The engine maps the model id to a type; type 1 selects the EngineImmersiveRenderer renderer (mode 1), and
            // every other type falls back to ImmersiveRenderPage (mode 0).
            MapSceneObjDef.ImmersiveModelTypeForIdParam immersiveModelTypeForIdParam = new MapSceneObjDef.ImmersiveModelTypeForIdParam();
            immersiveModelTypeForIdParam.inModelID = ImmersiveModelIdHelper.parseModelId(this.renderParams.poiId.toCharArray());
            // The call writes its answer into outModelType of the same param object, which the
            // next line reads.
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).getUndiffImmersiveModeTypeForId(immersiveModelTypeForIdParam);
            int modelType = immersiveModelTypeForIdParam.outModelType;
            boolean immersive = true;
            if (modelType != 1) {
                immersive = false;
            }
            if (immersive) {
                this.immersiveRender = new EngineImmersiveRenderer();
                this.immersiveRender.onCreate(frameLayout, this.renderParams, 1);
                // Returning here keeps panoramaRender null when the engine renderer is chosen.
                return;
            }
            this.panoramaRender = new ImmersiveRenderPage();
            this.panoramaRender.onCreate(frameLayout, this.renderParams, 0);
        }
    }

    @Override
    public final boolean forbidOrientation() {
        return false;
    }
}
