/*
 * Records, per scene and businessId, which overlay scenes have been handed to
 * CustomOverlayManager, and reconciles that record with each incoming JSON message.
 * addCustomOverlay parses the message. For the all-scenes value "-1" it just adds; otherwise it
 * diffs one scene. In a diff, the two check methods fill three pending lists from the stored and
 * new maps, and addNewCustomOverlay applies them and updates the stored map. Route filtering
 * compares each overlay's routeId with getNaviPathIds. The maps and lists are unsynchronized
 * instance state shared by these methods.
 */
package com.cynetia.solution.overlay;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.services.support.BusinessLog;
import com.cynetia.navisdk.slog.SExceptionLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SCTXCustomOverlayManager {

  /**
   * key 场景 value 该场景对应的 businessId-CustomOverlayScene
   */
  private final Map<String, Map<String, CustomOverlayScene>> mSceneOverlaysMap = new HashMap<>(8);
  /**
   * 需要剔除的overlay
   */
  private final ArrayList<CustomOverlayScene> needRemoveOverlayList = new ArrayList<>();
  /**
   * 需要更新的式样overlay
   */
  private final ArrayList<CustomOverlayScene> needUpdateOverlayList = new ArrayList<>();
  /**
   * 需要添加的式样overlay
   */
  private final ArrayList<CustomOverlayScene> needAddOverlayList = new ArrayList<>();
  private final boolean mMultipleRouteNaviMode;

  public SCTXCustomOverlayManager(final boolean isMultiple) {
    mMultipleRouteNaviMode = isMultiple;
  }

  /**
   * 添加奖个检查需要添加进入导航的自订义式样
   *
   * @param overlayList 自订义式样列表
   */
  private void addCustomOverlayByAllScene(final Map<String, CustomOverlayScene> overlayList) {

    final String tag = "sctxOverlay", method = "addCustomOverlayByAllScene";
    BusinessLog.info(tag, method, "overlayListSize:" + overlayList);

    final ArrayList<String> routeIds = getNaviPathIds();
    for (String businessId : overlayList.keySet()) {
      CustomOverlayScene overlayScene = overlayList.get(businessId);
      if (overlayScene == null) {
        continue;
      }
      // getNaviPathIds holds only "-1", so only overlays with that routeId are drawn here. Unlike
      // the per-scene path, nothing is compared or removed, and an entry with the same businessId
      // simply replaces the stored one.
      if (!routeIds.contains(overlayScene.getRouteId())) {
        // 如果式样关联的路线不在导航路线中，则不添加
        BusinessLog.info(tag, method, "not in route | businessId:" + overlayScene.getBusinessId()
            + "|routeId:" + overlayScene.getRouteId());
        continue;
      }
      CustomOverlayManager.getInstance().addCustomOverlay(overlayScene, 1);
      // 添加bid对应的对象
      getSceneOverlayMap(overlayScene.getScene()).put(businessId, overlayScene);
    }
  }

  /**
   * 添加奖个检查需要添加进入导航的自订义式样
   *
   * @param overlayList 自订义式样列表
   * @param scene       场景
   */
  private void addCustomOverlayByScene(Map<String, CustomOverlayScene> overlayList, String scene) {

    final String tag = "sctxOverlay", method = "addCustomOverlayByScene";
    BusinessLog.info(tag, method, "scene:" + scene + "|overlayListSize:" + overlayList);

    // Fetching creates and registers an empty map for an unknown scene, so the diff below always
    // has a stored map to write into.
    Map<String, CustomOverlayScene> oldSceneOverlayMap = getSceneOverlayMap(scene);
    // 如果某个场景为空，则全部都是需要删除的Overlay
    if (overlayList.isEmpty()) {
      // This also drops the scene key itself, not just its entries.
      clearAllOverlayByScene(scene);
      return;
    }

    // 获取需要添加路线Id
    final ArrayList<String> routeIds = getNaviPathIds();
    BusinessLog.info(tag, "getNaviPathIds", "routeIds:" + routeIds);

    // 获取，需要删除的overlay列表
    checkDrawOverlayMap(routeIds, oldSceneOverlayMap, overlayList);
    // 获取，需要添加，更新的overlay列表
    checkNewOverlayMap(routeIds, oldSceneOverlayMap, overlayList);

    // 删除、添加和更新需要绘制的式样
    addNewCustomOverlay(oldSceneOverlayMap);
  }

  /**
   * 添加自定义式样
   *
   * @param oldSceneOverlayMap 之前的算路结果额对应，场景式样
   */
  private void addNewCustomOverlay(Map<String, CustomOverlayScene> oldSceneOverlayMap) {

    final String tag = "sctxOverlay", method = "addNewCustomOverlay";
    BusinessLog.info(tag, method, "remove:" + needRemoveOverlayList.size()
        + "|update:" + needUpdateOverlayList.size()
        + "|add:" + needAddOverlayList.size());

    // 移除需要删除的式样
    for (CustomOverlayScene overlayScene : needRemoveOverlayList) {
      CustomOverlayManager.getInstance()
          .clearCustomOverlay(overlayScene);
      oldSceneOverlayMap.remove(overlayScene.getBusinessId());
    }
    needRemoveOverlayList.clear();
    for (CustomOverlayScene overlayScene : needUpdateOverlayList) {

      // 清除后重新绘制更新的式样
      CustomOverlayManager.getInstance().clearCustomOverlay(overlayScene);
      CustomOverlayManager.getInstance().addCustomOverlay(overlayScene, 1);
      oldSceneOverlayMap.put(overlayScene.getBusinessId(), overlayScene);
    }

    // 需要新绘制的式样
    for (CustomOverlayScene overlayScene : needAddOverlayList) {
      CustomOverlayManager.getInstance().addCustomOverlay(overlayScene, 1);
      oldSceneOverlayMap.put(overlayScene.getBusinessId(), overlayScene);
    }
    // Emptied only after both loops. Leaving them filled would replay the same redraws and adds on
    // the next message.
    needUpdateOverlayList.clear();
    needAddOverlayList.clear();
  }

  /**
   * 检查需要移除绘制的式样
   *
   * @param oldSceneOverlayMap 之前的算路结果额对应，场景式样
   * @param newRouteIds        新算路路线列表
   */
  private void checkDrawOverlayMap(final ArrayList<String> newRouteIds,
                                   final Map<String, CustomOverlayScene> oldSceneOverlayMap,
                                   final Map<String, CustomOverlayScene> newOverlayMap) {

    for (String oldBusinessId : oldSceneOverlayMap.keySet()) {
      CustomOverlayScene oldOverlay = oldSceneOverlayMap.get(oldBusinessId);
      if (oldOverlay == null) {
        continue;
      }
      //检查旧的overlay的routeId在新算路中是否存在，以及新添加的式样是否含这个businessId
      if (!newRouteIds.contains(oldOverlay.getRouteId()) || !newOverlayMap.containsKey(oldBusinessId)) {
        needRemoveOverlayList.add(oldOverlay);
        BusinessLog.info("sctxOverlay", "needRemoveOverlay", "businessId:" + oldOverlay.getBusinessId()
            + "|sceneId:" + oldOverlay.getSceneId());
      }
    }
  }

  /**
   * 检查有需要更新和新绘制的式样
   *
   * @param oldSceneOverlayMap 之前的算路结果额对应，场景式样
   * @param newRouteIds        新算路路线列表
   */
  private void checkNewOverlayMap(final ArrayList<String> newRouteIds,
                                  final Map<String, CustomOverlayScene> oldSceneOverlayMap,
                                  final Map<String, CustomOverlayScene> newOverlayMap) {

    for (String bid : newOverlayMap.keySet()) {
      CustomOverlayScene newOverlayScene = newOverlayMap.get(bid);
      if (newOverlayScene == null) {
        BusinessLog.info("sctxOverlay", "checkNewOverlayMap", "overlay is null");
        continue;
      }

      // A new overlay off the current routes is neither added nor updated.
      if (!newRouteIds.contains(newOverlayScene.getRouteId())) {
        // 如果式样关联的路线不在导航路线中，则不添加
        BusinessLog.info("sctxOverlay", "checkNewOverlayMap", "not in route | businessId:" + newOverlayScene.getBusinessId()
            + "|routeId:" + newOverlayScene.getRouteId());
        continue;
      }

      if (!oldSceneOverlayMap.containsKey(bid)) {
        // 在算路结果中不存在的businessId，则需要添加
        needAddOverlayList.add(newOverlayScene);
        BusinessLog.info("sctxOverlay", "needAddOverlay", "businessId:" + newOverlayScene.getBusinessId());
      } else {
        // businessId相同,需要判断具体的值，是否一致，一致则不需要更新，不一致才需要更新
        CustomOverlayScene oldOverlayScene = oldSceneOverlayMap.get(bid);
        if (oldOverlayScene == null) {
          continue;
        }
        // getJsonData turns null into "", so this equals never throws. Identical text leaves the
        // drawn overlay untouched. For example, the same bid on route "-1" with old {"a":1} and
        // new {"a":2} is queued for update.
        if (!newOverlayScene.getJsonData().equals(oldOverlayScene.getJsonData())) {
          // bid相同、路线相同、式样内容不同，则执行更新逻辑

          // 更新式样内容和状态
          uploadOverlayInfo(oldOverlayScene, newOverlayScene.getJsonData());
          needUpdateOverlayList.add(oldOverlayScene);
          BusinessLog.info("sctxOverlay", "needUpdateOverlay", "businessId:" + oldOverlayScene.getBusinessId()
              + "|sceneId:" + oldOverlayScene.getSceneId());
        }
      }
    }
  }

  /**
   * clearSize counts every entry, including null values, which are still passed to
   * clearCustomOverlay. With the scene key removed, a later getSceneOverlayMap starts from an
   * empty map.
   */
  private void clearAllOverlayByScene(String scene) {

    int clearSize = 0;
    if (mSceneOverlaysMap.containsKey(scene)) {
      Map<String, CustomOverlayScene> oldOverlayScenes = mSceneOverlaysMap.get(scene);
      if (oldOverlayScenes != null) {
        for (String businessId : oldOverlayScenes.keySet()) {
          CustomOverlayScene overlayScene = oldOverlayScenes.get(businessId);
          CustomOverlayManager.getInstance().clearCustomOverlay(overlayScene);
          clearSize++;
        }
      }
      mSceneOverlaysMap.remove(scene);
    }

    BusinessLog.info("sctxOverlay", "clearAllOverlayByScene", "scene:" + scene + "|clearSize:" + clearSize);
  }

  @NonNull
  private ArrayList<String> getNaviPathIds() {

    final ArrayList<String> routeIds = new ArrayList<>();
    routeIds.add("-1");

    return routeIds;
  }

  /**
   * 根据业务场景，获取对应的 CustomOverlayScene列表
   *
   * @param scene 业务场景
   * @return CustomOverlayScene map
   */
  private Map<String, CustomOverlayScene> getSceneOverlayMap(String scene) {

    Map<String, CustomOverlayScene> oldSceneOverlayMap;
    if (mSceneOverlaysMap.containsKey(scene)) {
      oldSceneOverlayMap = mSceneOverlaysMap.get(scene);
    } else {
      // 如果map中，不存在，就新添加进去
      oldSceneOverlayMap = new HashMap<>(8);
      mSceneOverlaysMap.put(scene, oldSceneOverlayMap);
    }

    // The returned map is the stored one, so puts and removes by callers change mSceneOverlaysMap
    // directly.
    return oldSceneOverlayMap;
  }

  /**
   * 打印overlayMap
   *
   * @param overlayList 存储overlay的map
   */
  private void printMap(Map<String, CustomOverlayScene> overlayList) {

    for (String bid : overlayList.keySet()) {
      CustomOverlayScene overlayScene = overlayList.get(bid);
      BusinessLog.info("sctxOverlay", "add overlay", bid + "|" + overlayScene);
    }
  }

  /**
   * Only the first overlay in the scene's list is re-parsed, with the parser method chosen by its
   * class. An empty list leaves the scene unchanged, yet checkNewOverlayMap still queues it for
   * update.
   */
  private void uploadOverlayInfo(CustomOverlayScene oldOverlayScene, String newJson) {

    try {
      if (!oldOverlayScene.getCustomOverlayList().isEmpty()) {
        // If the new text does not parse as JSON, the exception is logged and no field of the
        // scene is changed.
        final JSONObject jsonObject = new JSONObject(newJson);

        CustomBaseOverlay baseOverlay = oldOverlayScene.getCustomOverlayList().get(0);
        if (baseOverlay instanceof CustomLineOverlay) {
          CustomLineOverlay overlay = (CustomLineOverlay) baseOverlay;
          SCTXCustomOverlayParser.setPathParams(overlay, jsonObject);
        } else if (baseOverlay instanceof CustomMarkOverlay) {
          CustomMarkOverlay markOverlay = (CustomMarkOverlay) baseOverlay;
          SCTXCustomOverlayParser.setMarkParams(markOverlay, jsonObject);
        } else if (baseOverlay instanceof CustomBubbleOverlay) {
          CustomBubbleOverlay bubbleOverlay = (CustomBubbleOverlay) baseOverlay;
          SCTXCustomOverlayParser.setBubblesParams(bubbleOverlay, jsonObject);
        } else if (baseOverlay instanceof CustomPolygonOverlay) {
          CustomPolygonOverlay polygonOverlay = (CustomPolygonOverlay) baseOverlay;
          SCTXCustomOverlayParser.setAreasParams(polygonOverlay, jsonObject);
        }

        // 更新原来Overlay的状态和数据
        oldOverlayScene.setStatus(CustomOverlayScene.STATUS_NO_DRAW);
        oldOverlayScene.setJsonData(newJson);
        // businessId and scene are replaced only when the new JSON has a non-empty value, so a
        // missing field keeps the old one.
        String newBid = jsonObject.optString("businessId");
        if (!TextUtils.isEmpty(newBid)) {
          oldOverlayScene.setBusinessId(newBid);
        }
        String scene = jsonObject.optString("scene");
        if (!TextUtils.isEmpty(scene)) {
          oldOverlayScene.setScene(scene);
        }
      }
    } catch (JSONException e) {
      SExceptionLog.e("sctxOverlay", "SCTXCustomOverlayManager-uploadOverlayInfo", e);
    }
  }

  /**
   * A non-empty overlayScene argument takes priority over the message's "scene" field. A parse
   * failure leaves overlayList null, so the method logs and returns without touching anything
   * already drawn.
   */
  public void addCustomOverlay(final String msgText, String overlayScene, final Bundle params) {

    Map<String, CustomOverlayScene> overlayList = null;
    try {
      final JSONObject jsonObject = new JSONObject(msgText);
      if (TextUtils.isEmpty(overlayScene)) {
        overlayScene = jsonObject.optString("scene");
      }
      overlayList = SCTXCustomOverlayParser.parseJson(jsonObject);
    } catch (JSONException e) {
      SExceptionLog.e("sctxOverlay", "SCTXCustomOverlayManager-addCustomOverlay", e);
    }
    if (overlayList == null || TextUtils.isEmpty(overlayScene)) {
      BusinessLog.info("sctxOverlay", "addCustomOverlay", "overlayList or scene is null | scene:" + overlayScene);
      return;
    }

    printMap(overlayList);

    // "-1" selects the add-only path across all scenes; any other value runs the per-scene diff.
    if ("-1".equals(overlayScene)) {
      // 全部场景
      addCustomOverlayByAllScene(overlayList);
    } else {
      // 其他场景
      addCustomOverlayByScene(overlayList, overlayScene);
    }
  }

  /**
   * Only forgets the stored record. Unlike clearAllOverlay, it calls clearCustomOverlay for no
   * overlay.
   */
  public void clear() {

    mSceneOverlaysMap.clear();
  }

  /**
   * 全部清理式样
   */
  public void clearAllOverlay() {

    BusinessLog.info("sctxOverlay", "clearAllOverlay", "sceneSize:" + mSceneOverlaysMap.size());
    // 遍历副本，clearAllOverlayByScene 会从 map 中移除场景
    for (String scene : new ArrayList<>(mSceneOverlaysMap.keySet())) {
      clearAllOverlayByScene(scene);
    }
  }

  /**
   * A newRouteId of 0 returns at once. Overlays whose routeId is "-1" or equals the new id are
   * kept. For example, with 123, routeIds "-1" and "123" stay while "456" is cleared and
   * forgotten.
   */
  public void clearOverlayNotInPath(final long newRouteId) {

    final String tag = "sctxOverlay", method = "clearOverlayNotInPath";
    BusinessLog.info(tag, method, "routeIds:" + newRouteId);
    if (newRouteId == 0) {
      return;
    }

    try {
      final String newRouteIdStr = String.valueOf(newRouteId);
      // Collected as businessId-to-scene pairs and removed after the loops, because removing from
      // an inner map while iterating its entry set would break that iteration.
      final HashMap<String, String> removeIds = new HashMap<>();
      for (Map.Entry<String, Map<String, CustomOverlayScene>> scenes : mSceneOverlaysMap.entrySet()) {
        final String scene = scenes.getKey();
        for (Map.Entry<String, CustomOverlayScene> overlay : scenes.getValue().entrySet()) {
          final String bid = overlay.getKey();
          final CustomOverlayScene overlayScene = overlay.getValue();
          if (overlayScene == null
              || "-1".equals(overlayScene.getRouteId())
              || newRouteIdStr.equals(overlayScene.getRouteId())) {
            // 1.overlay为空则跳过
            // 2.overlay的routeId是新的路线，则不能被清理
            // 3.overlay的routeId是-1，则不能被清理
            continue;
          }
          CustomOverlayManager.getInstance().clearCustomOverlay(overlayScene);
          BusinessLog.info(tag, method + "-One", "bid:" + bid
              + "|routeId:" + newRouteIdStr
              + "|overlayRouteId:" + overlayScene.getRouteId());
          removeIds.put(bid, scene);
        }
      }
      for (String bid : removeIds.keySet()) {
        final String scene = removeIds.get(bid);
        final Map<String, CustomOverlayScene> overlayScenes = mSceneOverlaysMap.get(scene);
        if (overlayScenes == null) {
          continue;
        }
        overlayScenes.remove(bid);
      }
    } catch (Exception e) {
      SExceptionLog.e("sctxOverlay", "SCTXCustomOverlayManager-clearOverlayNotInPath", e);
    }
  }
}
