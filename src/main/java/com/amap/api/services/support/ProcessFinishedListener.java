/*
 * Runs when an image batch finishes loading and updates the presenter it was built with: it stores
 * the item list in owner.d, sets each item's n to the entry of owner.e looked up by that item's j,
 * then calls owner.b first with a_4.a.c and then with owner.j.
 */
package com.amap.api.services.support;

import com.amap.api.services.a.ImmersiveModelPresenter;

import java.util.List;
import java.util.Objects;

import unnamed.DebugFlags;
import unnamed.ImageBatchLoader;

public final class ProcessFinishedListener implements ImageBatchLoader.OnFinishedListener {

    public final ImmersiveModelPresenter owner;
    public final List items;

    public ProcessFinishedListener(ImmersiveModelPresenter owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onFinished() {
        ImmersiveModelPresenter immersivePresenter = this.owner;
        List list = this.items;
        immersivePresenter.d = list;
        if (list != null) {
            for (ImmersiveModelInfo.b e2 : (List<ImmersiveModelInfo.b>)list) {
                e2.n = (ImmersiveModelInfo.j)immersivePresenter.e.get(e2.j);
            }
        }
        List list2 = immersivePresenter.d;
        if (list2 != null && list2.size() > 0) {
            // The -1 values of c and d are replaced by 0 only when the list has items; with a null
            // or empty list, c keeps -1 and that is the value passed to b below.
            if (immersivePresenter.a_4.a.c == -1) {
                if (DebugFlags.debugEnabled) {
                    Objects.toString(immersivePresenter.a_4);
                }
                immersivePresenter.a_4.a.c = 0;
            }
            if (immersivePresenter.a_4.a.d == -1) {
                if (DebugFlags.debugEnabled) {
                    Objects.toString(immersivePresenter.a_4);
                }
                immersivePresenter.a_4.a.d = 0;
            }
        }
        immersivePresenter.b(immersivePresenter.a_4.a.c);
        immersivePresenter.b(immersivePresenter.j);
    }
}
