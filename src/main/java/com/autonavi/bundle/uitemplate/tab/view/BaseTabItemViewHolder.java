package com.autonavi.bundle.uitemplate.tab.view;

import android.content.Context;

import java.util.Objects;

/**
 * Shared base for tab item holders. Holds the parent and the model that was last applied
 * successfully.
 */
public abstract class BaseTabItemViewHolder<T> implements ITabItemViewHolder<T> {
    public final ITabItemParent parent;
    public T model;

    public BaseTabItemViewHolder(ITabItemParent parent){
        this.parent=parent;
    }

    public final Context getContext2(){
        return parent.getContainer().getContext();
    }

    @Override
    public final T getModel() {
        return model;
    }

    @Override
    public void onTabItemWidthChanged() {
        // Default implementation: do nothing
    }

    /**
     * Check if this ViewHolder can handle the given model.
     *
     * @param model The model to check
     * @return true if this ViewHolder can render the model
     */
    public abstract boolean accepts(T model);

    /**
     * The model is stored only after accepts and applyModel both succeed. While applyModel runs,
     * the model field still holds the previous model, which subclasses rely on to clean up the old
     * state.
     */
    @Override
    public final boolean tryUpdateModel(T newModel) {
        // Its result is discarded, so this call has no effect on the model or on any view.
        Objects.toString(newModel);
        if (!accepts(newModel)) {
            return false;
        }
        boolean result = applyModel(newModel);
        if (result) {
            this.model = newModel;
        }
        return result;
    }

    /**
     * Apply the new model to this ViewHolder.
     *
     * @param newModel The model to apply
     * @return true if the model was successfully applied
     */
    public abstract boolean applyModel(T newModel);
}
