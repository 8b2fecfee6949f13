/*
 * Declares a subclass of BaseItem with no members of its own.
 */
package unnamed;

import com.amap.api.services.support.ModelInfo.BaseItem;

public class DefaultHelper extends BaseItem {
}
