/*
 * A mutable, public-field settings holder describing how a grid of GridItem entries is laid out
 * and coloured, which item is selected, and whether the grid is enabled. rowCount and itemWidth
 * start at 0 and colors at null until a caller sets them.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class GridConfig {
    @ColorInt
    public int backgroundColor;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    @ColorInt
    public int[] colors = null;
    public int rowCount = 0;
    public int columnCount;
    public int itemWidth = 0;  //格子小模块长度
    public int spacing;
    /**
     * The list reference is final, so callers fill it in place instead of replacing it.
     */
    public final List<GridItem> items = new ArrayList<>();
    public GridItem selectedItem;
    public boolean enabled;

    public GridConfig() {
    }


    public int getItemWidth() {
        return this.itemWidth;
    }
    public int getRowCount() {
        return this.rowCount;
    }
    public int getSpacing() {
        return this.spacing;
    }
    public int getColumnCount() {
        return this.columnCount;
    }

}
