/*
 * Describes a filled area overlay. Its params name the config and carry the point array, and its
 * config builds template JSON with colour, zoom range, layer priorities and an optional border
 * line. CustomOverlayScene.getOverlayData reads both and files them under the polygon group.
 */
package com.cynetia.solution.overlay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomPolygonOverlay extends CustomBaseOverlay {

  /**
   * Sent unchanged as "points". If it is null, org.json's put with a null value leaves the
   * "points" name out.
   */
  public JSONArray locationsArray;

  @Override
  public JSONObject getParamData() throws JSONException {
    CustomBaseConfig config = getCustomConfig();
    if (config != null) {
      return new JSONObject()
          .put("key", config.getConfigName())
          .put("id", 0)
          .put("points", locationsArray);
    }
    return null;
  }

  public void setCustomConfig(final CustomPolygonConfig config) {
    super.setCustomBaseConfig(config);
  }

  public static class CustomPolygonConfig extends CustomBaseConfig {

    public String polygonColor;

    @Override
    public String getConfigNamePrefix() {
      return "CustomPolygonConfig-";
    }

    @Override
    public JSONObject geTemplateData() throws JSONException {
      JSONObject polygonData = new JSONObject()
          .put("color", polygonColor)
          .put("max_zoom", maxZoom)
          .put("min_zoom", minZoom);
      JSONObject configJson = new JSONObject()
          .put("polygon_data", polygonData);

      // Only the first entry of otherParamsList is read, and it is cast to CustomLineParams. It
      // becomes a one-element border_data array that uses the polygon's own zoom range.
      if (otherParamsList != null && otherParamsList.size() > 0) {
        // 目前只支持设置一个paramsList
        CustomLineParams customLineParams = (CustomLineParams) otherParamsList.get(0);
        JSONObject linePrams = new JSONObject()
            .put("line_width", customLineParams.lineWidth)
            .put("use_cap", customLineParams.useCap)
            .put("fill_color", customLineParams.fillColor)
            .put("texture_len", customLineParams.textureLen)
            .put("texture_anchor",
                new JSONObject()
                    .put("x2", customLineParams.anchorX2)
                    .put("x1", customLineParams.anchorX1)
                    .put("y2", customLineParams.anchorY2)
                    .put("y1", customLineParams.anchorY1)
            )
            .put("fill_res_url", customLineParams.textureUrl);
        JSONObject lineBorderData = new JSONObject()
            .put("line_params",
                linePrams
            )
            .put("max_zoom", maxZoom)
            .put("min_zoom", minZoom);
        configJson
            .put("border_data", new JSONArray().put(lineBorderData));
      }

      // The fill layer and the border layer both get the same main and sub priority from this
      // config.
      return new JSONObject().put("polygon_datas", new JSONArray().put(configJson))
          .put("polygon_layer_info",
              new JSONObject()
                  .put("sub_priority", subPriority)
                  .put("main_priority", mainPriority))
          .put("border_layer_info",
              new JSONObject()
                  .put("sub_priority", subPriority)
                  .put("main_priority", mainPriority));
    }

    /**
     * Clears the list first, so it holds exactly this one entry, which is the one geTemplateData
     * reads.
     */
    public void setBorderCustomParams(final CustomLineParams customLineParams) {
      otherParamsList.clear();
      otherParamsList.add(customLineParams);
    }
  }

}
