package com.cynetia.solution.map.interfaces;

public interface IMapSceneChange {
    void onSceneChangeFinish();
}
