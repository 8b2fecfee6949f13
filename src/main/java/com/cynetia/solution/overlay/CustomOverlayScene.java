/*
 * Groups the overlays of one business item and turns them into the JSON payload used for drawing.
 * Overlays are added and removed through a copy-on-write list, so getOverlayData iterates a
 * snapshot while other threads change the list. getOverlayData sends each overlay to a per-type
 * helper. The helper records that overlay's config template once and appends its params, and each
 * non-empty group is then wrapped under its own key. The scene also holds route, scene and
 * business identity fields, plus a draw status that is read and written under the object's lock.
 */
package com.cynetia.solution.overlay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.solution.overlay.correlation.CustomOverlayBizTypeUtils;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomOverlayScene {

  /**
   * 未绘制
   */
  public final static int STATUS_NO_DRAW = 0;
  /**
   * 绘制中
   */
  public final static int STATUS_DRAWING = 1;
  /**
   * 绘制完成
   */
  public final static int STATUS_DRAW_FINISH = 2;

  /**
   * Because this is copy-on-write, the for-each in getOverlayData never fails on a concurrent add
   * or remove. getCustomOverlayList returns this same list, so callers change it directly.
   */
  private final CopyOnWriteArrayList<CustomBaseOverlay> mCustomBaseOverlayList = new CopyOnWriteArrayList<>();
  /**
   * 节点数据来源
   */
  private int overlayFrom = 0;
  /**
   * -1 means not yet assigned. createOverlayId replaces it only while it is still -1, and
   * getOverlayData writes it as "bizType" whatever its value.
   */
  public Integer sceneId = -1;
  /**
   * 业务状态 ,绘制状态
   */
  private int status = 0;
  private String routeId;
  private String scene;
  /**
   * jsonData is the raw message text the scene was built from. SCTXCustomOverlayManager compares
   * it to decide whether a scene with the same businessId needs redrawing.
   */
  private String jsonData, businessId;

  /**
   * Adds the config's template under its config name only the first time that config is met in
   * configHashSet, as judged by its equals and hashCode. A null config adds no template but still
   * adds params. A config of another class makes the cast throw, which getOverlayData catches. The
   * line, mark and polygon helpers below follow the same pattern.
   */
  private void getBubbleScene(HashSet<CustomBaseConfig> configHashSet, CustomBubbleOverlay bubbleOverlay,
      JSONObject templateJson,
      JSONArray paramsJson) throws JSONException {
    final CustomBubbleOverlay.CustomBubbleConfig config =
        (CustomBubbleOverlay.CustomBubbleConfig) bubbleOverlay.getCustomConfig();
    if (config != null && !configHashSet.contains(config)) {
      configHashSet.add(config);
      templateJson.put(config.getConfigName(), config.geTemplateData());
    }
    // Params are appended for every overlay. A group therefore has one params entry per overlay
    // but one template per distinct config.
    paramsJson.put(bubbleOverlay.getParamData());
  }

  private void getLineScene(HashSet<CustomBaseConfig> configHashSet, CustomLineOverlay lineOverlay,
      JSONObject templateJson,
      JSONArray paramsJson) throws JSONException {
    final CustomLineOverlay.CustomLineConfig config =
        (CustomLineOverlay.CustomLineConfig) lineOverlay.getCustomConfig();
    if (config != null && !configHashSet.contains(config)) {
      configHashSet.add(config);
      templateJson.put(config.getConfigName(), config.geTemplateData());
    }
    paramsJson.put(lineOverlay.getParamData());
  }

  private void getMarkScene(HashSet<CustomBaseConfig> configHashSet, CustomMarkOverlay markOverlay,
      JSONObject templateJson, JSONArray paramsJson) throws JSONException {
    final CustomMarkOverlay.CustomMarkConfig config =
        (CustomMarkOverlay.CustomMarkConfig) markOverlay.getCustomConfig();
    if (config != null && !configHashSet.contains(config)) {
      configHashSet.add(config);
      templateJson.put(config.getConfigName(), config.geTemplateData());
    }
    paramsJson.put(markOverlay.getParamData());
  }

  private void getPolygonScene(HashSet<CustomBaseConfig> configHashSet, CustomPolygonOverlay polygonOverlay,
      JSONObject templateJson, JSONArray paramsJson) throws JSONException {
    final CustomPolygonOverlay.CustomPolygonConfig config =
        (CustomPolygonOverlay.CustomPolygonConfig) polygonOverlay.getCustomConfig();
    if (config != null && !configHashSet.contains(config)) {
      configHashSet.add(config);
      templateJson.put(config.getConfigName(), config.geTemplateData());
    }
    paramsJson.put(polygonOverlay.getParamData());
  }

  public void addCustomOverlay(CustomBaseOverlay baseOverlay) {
    if (baseOverlay == null) {
      return;
    }
    mCustomBaseOverlayList.add(baseOverlay);
  }

  /**
   * Derives the id only once: after sceneId leaves -1, later calls keep the first value even if
   * overlayFrom has changed.
   */
  public void createOverlayId() {
    if (sceneId != -1) {
      return;
    }
    sceneId = CustomOverlayBizTypeUtils.getBizType(overlayFrom);
  }

  public String getBusinessId() {
    return businessId;
  }

  public CopyOnWriteArrayList<CustomBaseOverlay> getCustomOverlayList() {
    return mCustomBaseOverlayList;
  }

  /**
   * Null or empty text comes back as "", so callers can call equals on the result without a null
   * check.
   */
  public String getJsonData() {
    if (TextUtils.isEmpty(jsonData)) {
      return "";
    }
    return jsonData;
  }

  /**
   * For example, two bubble overlays sharing one config plus one line overlay give
   * {"bizType":sceneId,"bubble_guide_template_datas":[{"templates":{name:template},"params":[p1,p2]}],"line_guide_template_datas":[{"templates":{...one...},"params":[p3]}]}.
   * No polygon key is written.
   */
  public String getOverlayData() {
    JSONObject mapOverlayJson = new JSONObject();
    JSONArray bubblesParamsJson = null, linesParamJson = null, polygonsParamsJson = null;
    JSONObject bubblesTemplateJson = null, linesTemplateJson = null, polygonTemplateJson = null;
    // One set is shared by all groups, so a given config object contributes its template only once
    // across the whole payload.
    HashSet<CustomBaseConfig> configHashSet = new HashSet<>();
    try {
      mapOverlayJson.put("bizType", sceneId);
      for (CustomBaseOverlay baseOverlay : mCustomBaseOverlayList) {
        if (baseOverlay instanceof CustomBubbleOverlay) {
          CustomBubbleOverlay bubbleOverlay = (CustomBubbleOverlay) baseOverlay;
          if (bubblesTemplateJson == null) {
            bubblesTemplateJson = new JSONObject();
            bubblesParamsJson = new JSONArray();
          }
          getBubbleScene(configHashSet, bubbleOverlay, bubblesTemplateJson, bubblesParamsJson);
        } else if (baseOverlay instanceof CustomMarkOverlay) {
          CustomMarkOverlay markOverlay = (CustomMarkOverlay) baseOverlay;
          if (bubblesTemplateJson == null) {
            bubblesTemplateJson = new JSONObject();
            bubblesParamsJson = new JSONArray();
          }
          getMarkScene(configHashSet, markOverlay, bubblesTemplateJson, bubblesParamsJson);
        } else if (baseOverlay instanceof CustomLineOverlay) {
          CustomLineOverlay lineOverlay = (CustomLineOverlay) baseOverlay;
          if (linesTemplateJson == null) {
            linesTemplateJson = new JSONObject();
            linesParamJson = new JSONArray();
          }
          getLineScene(configHashSet, lineOverlay, linesTemplateJson, linesParamJson);
        } else if (baseOverlay instanceof CustomPolygonOverlay) {
          CustomPolygonOverlay polygonOverlay = (CustomPolygonOverlay) baseOverlay;
          if (polygonTemplateJson == null) {
            polygonTemplateJson = new JSONObject();
            polygonsParamsJson = new JSONArray();
          }
          getPolygonScene(configHashSet, polygonOverlay, polygonTemplateJson, polygonsParamsJson);
        }
      }
      // A group key is written only when at least one overlay of that kind was seen. Overlays of
      // other classes fall through every branch and add nothing.
      if (bubblesTemplateJson != null) {
        mapOverlayJson.put("bubble_guide_template_datas",
            new JSONArray().put(
                new JSONObject()
                    .put("templates", bubblesTemplateJson)
                    .put("params", bubblesParamsJson)
            )
        );
      }
      if (linesTemplateJson != null) {
        mapOverlayJson.put("line_guide_template_datas",
            new JSONArray().put(
                new JSONObject()
                    .put("templates", linesTemplateJson)
                    .put("params", linesParamJson)
            )
        );
      }
      if (polygonTemplateJson != null) {
        mapOverlayJson.put("polygon_guide_template_datas",
            new JSONArray().put(
                new JSONObject()
                    .put("templates", polygonTemplateJson)
                    .put("params", polygonsParamsJson)
            )
        );
      }
    } catch (Exception e) {
      // The error is only logged, and whatever was built before it is still returned. The result
      // can therefore hold bizType and only some of the groups.
      SExceptionLog.e("CustomBubbleOverlay", "CustomOverlayScene-getOverlayData", e);
    }

    return mapOverlayJson.toString();
  }

  public int getOverlayFrom() {
    return overlayFrom;
  }

  public String getRouteId() {
    return routeId;
  }

  public String getScene() {
    return scene;
  }

  public int getSceneId() {
    return sceneId;
  }

  public synchronized int getStatus() {
    return status;
  }

  public void removeCustomOverlay(CustomBaseOverlay baseOverlay) {
    if (baseOverlay == null) {
      return;
    }
    // Removal matches by equals on the overlay; a null argument is ignored rather than passed on.
    mCustomBaseOverlayList.remove(baseOverlay);
  }

  public void setBusinessId(String businessId) {
    this.businessId = businessId;
  }

  public void setJsonData(String jsonData) {
    this.jsonData = jsonData;
  }

  public void setOverlayFrom(int overlayFrom) {
    this.overlayFrom = overlayFrom;
  }

  public void setRouteId(String routeId) {
    this.routeId = routeId;
  }

  public void setScene(String scene) {
    this.scene = scene;
  }

  public synchronized void setStatus(int status) {
    this.status = status;
  }

  @NonNull
  @Override
  public String toString() {
    return "CustomOverlayScene{" +
        "mCustomBaseOverlayList=" + mCustomBaseOverlayList +
        ", overlayFrom=" + overlayFrom +
        ", sceneId=" + sceneId +
        ", status=" + status +
        ", routeId='" + routeId + '\'' +
        ", scene='" + scene + '\'' +
        '}';
  }
}
