package com.amap.api.services.support;

import java.util.List;
import java.util.Objects;

import unnamed.DebugFlags;
import unnamed.ImageBatchLoader;

public final class ProcessFinishedListener implements ImageBatchLoader.OnFinishedListener {

    public final ImmersivePresenter owner;
    public final List items;

    public ProcessFinishedListener(ImmersivePresenter owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onFinished() {
        ImmersivePresenter immersivePresenter = this.owner;
        List list = this.items;
        immersivePresenter.poiList = list;
        if (list != null) {
            for (ModelInfo.FeedItem e2 : (List<ModelInfo.FeedItem>)list) {
                e2.timing = (ModelInfo.TimeRange)immersivePresenter.resultCache.get(e2.poiId);
            }
        }
        List list2 = immersivePresenter.poiList;
        if (list2 != null && list2.size() > 0) {
            if (immersivePresenter.state.view.position == -1) {
                if (DebugFlags.debugEnabled) {
                    Objects.toString(immersivePresenter.state);
                }
                immersivePresenter.state.view.position = 0;
            }
            if (immersivePresenter.state.view.animating == -1) {
                if (DebugFlags.debugEnabled) {
                    Objects.toString(immersivePresenter.state);
                }
                immersivePresenter.state.view.animating = 0;
            }
        }
        immersivePresenter.selectPoi(immersivePresenter.state.view.position);
        immersivePresenter.prefetchImages(immersivePresenter.visibleRect);
    }
}
