package com.autonavi.ae.gmap.listener;

/**
 * Draws the map's widgets (compass, scale line) when the engine asks.
 */
public interface MapWidgetListener {
    void fadeCompassWidget(int id);

    void paintCompass(int id);

    void refreshScaleLineView(int id);

    void setFrontViewVisibility(int id, boolean show);

    void setScaleColor(int id, int color, int shadow);
}
