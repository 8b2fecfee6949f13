/*
 * Callback that receives a view's new width and height after its size changes.
 */
package unnamed;

public abstract interface SizeChangeListener {

    /**
     * 当View尺寸发生改变时触发
     */
    public abstract void onSizeChanged(int width, int height);
}
