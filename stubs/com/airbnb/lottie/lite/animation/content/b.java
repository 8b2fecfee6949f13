// Stand-in for lottie.lite's content group: the contents of a shape group, built from its items.
// The contents of this trimmed copy draw nothing of their own, so drawing and bounds only reach
// nested groups.
package com.airbnb.lottie.lite.animation.content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.lite.LottieDrawable;
import com.airbnb.lottie.lite.model.content.ContentModel;
import com.airbnb.lottie.lite.model.layer.BaseLayer;
import com.amap.api.services.support.KeyPath;
import com.amap.api.services.support.LottieShapeGroup;
import com.amap.api.services.support.MathUtils;

import java.util.ArrayList;
import java.util.List;

public final class b implements KeyPathElementContent {
    private static final String CONTAINER = "__container";
    private final String name;
    private final boolean hidden;
    private final List<Content> contents = new ArrayList<>();
    private final RectF childBounds = new RectF();

    public b(LottieDrawable drawable, BaseLayer layer, LottieShapeGroup group) {
        this.name = group.name;
        this.hidden = group.hidden;
        for (ContentModel item : group.items) {
            Content content = item.toContent(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /** Each content learns the contents drawn before it (outside and in the group) and after it. */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<Content> before = new ArrayList<>(contentsBefore.size() + contents.size());
        before.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.setContents(before, contents.subList(0, i));
            before.add(content);
        }
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof b) {
                ((b) content).draw(canvas, parentMatrix, parentAlpha);
            }
        }
    }

    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0, 0, 0, 0);
        for (Content content : contents) {
            if (content instanceof b) {
                ((b) content).getBounds(childBounds, parentMatrix, applyParents);
                outBounds.union(childBounds);
            }
        }
    }

    /** Adds to out the key paths of the contents of this group that keyPath names. */
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> out, KeyPath current) {
        KeyPath path = current;
        int childDepth = depth;
        if (!CONTAINER.equals(name)) {
            if (!keyPath.matches(depth, name)) {
                return;
            }
            MathUtils.resolveKeyPath(keyPath, depth, out, current, this);
            path = new KeyPath(current);
            path.keys.add(name);
            childDepth = depth + 1;
        }
        for (Content content : contents) {
            if (content instanceof b) {
                ((b) content).resolveKeyPath(keyPath, childDepth, out, path);
            } else if (content instanceof KeyPathElementContent) {
                MathUtils.resolveKeyPath(keyPath, childDepth, out, path, (KeyPathElementContent) content);
            }
        }
    }
}
