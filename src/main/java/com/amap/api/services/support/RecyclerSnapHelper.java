/*
 * Adds nothing to IRSnapHelper and keeps its snapping behavior.
 */
package com.amap.api.services.support;

import com.amap.bundle.immersiverender.ui.components.recyclerview.IRSnapHelper;

public class RecyclerSnapHelper extends IRSnapHelper {
}
