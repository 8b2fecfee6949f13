package com.cynetia.solution.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * A custom overlay answer becomes its scenes keyed by businessId: route-bound overlays under their
 * route id, independent ones under "-1" and replacing a route-bound one of the same businessId; a
 * scene hands the engine its templates and params under a bizType of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class SCTXCustomOverlayParserTest {

    @Test
    public void anAnswerBecomesItsScenesByBusinessId() throws Exception {
        JSONObject response = new JSONObject("{routeCorrelation:[{routeId:'7',renders:{"
                + "landmarks:[{businessId:'a',scene:'s1',icon:{url:'u'}},{businessId:'noIcon',scene:'s1'}],"
                + "paths:[{businessId:'p',scene:'s2',points:['116.1,39.1','116.2,39.2'],lineWidth:8,priority:5},"
                + "{businessId:'',scene:'s2'}]}}],"
                + "independent:{landmarks:[{businessId:'a',scene:'s3',icon:{url:'v',width:20,anchor:{x:0.5,y:1}}}],"
                + "largeBubbles:[{businessId:'b',scene:'s4',template:'<t>{title}</t>',title:'Hi'}]}}");

        Map<String, CustomOverlayScene> scenes = SCTXCustomOverlayParser.parseJson(response);

        assertEquals(3, scenes.size());
        assertFalse(scenes.containsKey("noIcon"));

        CustomOverlayScene mark = scenes.get("a");
        assertEquals("-1", mark.getRouteId());
        assertEquals("s3", mark.getScene());
        CustomMarkParams icon = (CustomMarkParams) mark.getCustomOverlayList().get(0).getCustomConfig().customParamsList.get(0);
        assertEquals("v", icon.textureUrl);
        assertEquals(20, icon.width);
        assertEquals(1f, icon.anchorY, 0f);

        CustomOverlayScene path = scenes.get("p");
        assertEquals("7", path.getRouteId());
        CustomLineOverlay line = (CustomLineOverlay) path.getCustomOverlayList().get(0);
        assertEquals(2, line.locationsArray.length());
        assertEquals("39.2", line.locationsArray.getJSONObject(1).getString("lat"));
        CustomLineParams lineParams = (CustomLineParams) line.getCustomConfig().customParamsList.get(0);
        assertEquals(8, lineParams.textureLen);
        assertEquals(5, line.getCustomConfig().mainPriority);

        CustomBaseConfig bubble = scenes.get("b").getCustomOverlayList().get(0).getCustomConfig();
        assertEquals(5, bubble.customParamsList.size());
        CustomBubbleParams left = (CustomBubbleParams) bubble.customParamsList.get(1);
        assertEquals(2, left.paramType);
        assertEquals(-78, left.offsetX);
        assertTrue(left.xml.contains("<t>Hi</t>"));
        assertTrue(left.xml.contains("linear-gradient(to left,#1A66FF,#1A66FF)"));
    }

    @Test
    public void aSceneGivesTheEngineItsTemplatesAndParamsUnderAFreshBizType() throws Exception {
        CustomOverlayScene first = SCTXCustomOverlayParser.parseJson(new JSONObject(
                "{independent:{paths:[{businessId:'p',scene:'s',points:['116.1,39.1']}]}}")).get("p");
        CustomOverlayScene second = SCTXCustomOverlayParser.parseJson(new JSONObject(
                "{independent:{paths:[{businessId:'q',scene:'s'}]}}")).get("q");
        first.setOverlayFrom(1);
        first.createOverlayId();
        second.setOverlayFrom(1);
        second.createOverlayId();
        assertTrue(first.sceneId >= 50000 && first.sceneId <= 55000);
        assertTrue(second.sceneId != first.sceneId);

        JSONObject data = new JSONObject(first.getOverlayData());
        assertEquals((int) first.sceneId, data.getInt("bizType"));
        assertFalse(data.has("bubble_guide_template_datas"));
        JSONObject lines = data.getJSONArray("line_guide_template_datas").getJSONObject(0);
        String key = first.getCustomOverlayList().get(0).getCustomConfig().getConfigName();
        assertTrue(lines.getJSONObject("templates").has(key));
        JSONObject param = lines.getJSONArray("params").getJSONObject(0);
        assertEquals(key, param.getString("key"));
        assertEquals("116.1", param.getJSONObject("position_out_route").getJSONArray("positions").getJSONObject(0).getString("lon"));
    }
}
