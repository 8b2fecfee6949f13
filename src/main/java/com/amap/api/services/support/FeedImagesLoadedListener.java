package com.amap.api.services.support;

import com.amap.api.services.a.ImmersiveModelPresenter;

import java.util.List;

import unnamed.ImageBatchLoader;

/**
 * When the first feed images are loaded: the presenter takes the feed list, each item its cached
 * like state, and the current item (the first when none is set) is selected and its images
 * fetched.
 */
public final class FeedImagesLoadedListener implements ImageBatchLoader.OnFinishedListener {
    public final ImmersiveModelPresenter presenter;
    public final List<ImmersiveModelInfo.b> items;

    public FeedImagesLoadedListener(ImmersiveModelPresenter presenter, List<ImmersiveModelInfo.b> items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public void onFinished() {
        ImmersiveModelPresenter owner = this.presenter;
        owner.d = items;
        if (items != null) {
            for (ImmersiveModelInfo.b item : items) {
                item.n = (ImmersiveModelInfo.j) owner.e.get(item.j);
            }
        }
        if (items != null && !items.isEmpty()) {
            ImmersiveModelInfo.c current = owner.a_4.a;
            if (current.c == -1) {
                current.c = 0;
            }
            if (current.d == -1) {
                current.d = 0;
            }
        }
        owner.b(owner.a_4.a.c);
        owner.b(owner.j);
    }
}
