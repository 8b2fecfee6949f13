package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.cynetia.solution.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Handle missing resource cases
 *
 */
public final class ResourceFallbackHelper {
	
	/**
	 * key: type
	 * value: white list names for the type
	 */
	public static final Map<String, Set<String>> whitelistByType = new HashMap<String, Set<String>>() {
		{
			// Each set lists the entry names that may fall back for its type; a name listed under
			// another type gets no fallback.
			put("drawable", new DrawableWhitelist());
			put("layout", new LayoutWhitelist());
			put("anim", new AnimWhitelist());
			put("color", new ColorWhitelist());
		}
	};
	
	/**
	 * Get resId by name or fallback in case of absence.
	 * P.S this is only for a small whitelist only, not a general solution!
	 */
	public static int getResourceIdOrFallback(Resources resources, String name) {
		// With no type or package given, the name has to carry both in "package:type/entry" form;
		// the lookup returns 0 when nothing matches.
		int resIdLocal = resources.getIdentifier(name, null, null);
		// Resource ids are positive, so any id above 0 is a real match and is returned as is.
		if (resIdLocal > 0) {
			return resIdLocal;
		}
		
		// name does not exist

		final String ERROR_MSG_ON_RES_NOT_FOUND = "resInWhitelist, resId = 0, name: %s, defType: %s, defPackage: %s";
		// the type and entry are taken from the "package:type/entry" name
		String type = null;
		String entry = name;
		int colon = name.indexOf(':');
		int slash = name.indexOf('/');
		if (slash > colon) {
			type = name.substring(colon + 1, slash);
			entry = name.substring(slash + 1);
		}
		boolean resInWhitelist = false;
		// The map is keyed by type; the entry counts as whitelisted only when a set is stored
		// under its type and contains it.
		if (whitelistByType.containsKey(type) && whitelistByType.get(type) != null) {
			resInWhitelist = whitelistByType.get(type).contains(entry);
		}
		if (resInWhitelist) {
			String.format("%s, trace: %s", String.format(ERROR_MSG_ON_RES_NOT_FOUND, name, null, null), Log.getStackTraceString(new Throwable()));
		} else {
			// A missing name that is not whitelisted gets no fallback and returns the 0 from the
			// lookup.
			return resIdLocal;
		}
		
		// Each branch below picks the placeholder bundled for one type; "mipmap" shares the
		// drawable placeholder.
		int resIdFallback;
		
		// fallback for common types
		if (TextUtils.equals(type, "drawable") || TextUtils.equals(type, "mipmap")) {
			resIdFallback = R.drawable.small_img;
		} else if (TextUtils.equals(type, "layout")) {
			resIdFallback = R.layout.empty_layout_xml_res;
		} else if (TextUtils.equals(type, "anim")) {
			resIdFallback = R.anim.empty_anim_xml_res;
		} else if (TextUtils.equals(type, "color")) {
			resIdFallback = R.color.empty_color_xml_res;
		} else {
			// no fallback for other types
			resIdFallback = 0;
		}
		
		// A result of 0 means no resource, so callers must check for it before inflating or
		// loading.
		return resIdFallback;
	}
	
}
