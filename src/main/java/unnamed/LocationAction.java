/*
 * JS bridge action that answers a JavaScript callback with the map center and a reverse-geocoded
 * address, checking coarse-location permission first. execute returns without replying when the
 * bridge or its host is gone. Without permission it either asks for coarse and fine location, when
 * autoPermission is set, or replies at once with hasPermission false. A granted request goes
 * through requestLocation, which waits for one location update when GPS is on. Each reply is built
 * by sendLocationResult inside the geocode callback and sent to the JS function named by
 * callback.second.
 */
package unnamed;

import android.Manifest;
import android.graphics.PointF;
import android.location.Location;

import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.map.api.IMapService;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class LocationAction extends JsAction {

    private void onPermissionResult(String[] permissions, JavaScriptMethods js, TextPair callback, PermissionResult permissionResult) {
        // Only the first requested permission, coarse location, decides the outcome.
        boolean isAccept = permissionResult.isPermissionAccept(permissions[0]);
        if (isAccept) {
            requestLocation(js, callback);
        } else {
            sendLocationResult(js, callback, false);
        }
    }

    private void onLocationResult(JavaScriptMethods js, TextPair callback, Location location) {
        // Replies with hasPermission true once an update arrives; the position data in the reply
        // comes from the map and geocode services.
        sendLocationResult(js, callback, true);
    }

    /**
     * 执行
     *
     * @param object   请求参数
     * @param callback 回调信息：callback.first 为 _action 值，callback.second 为回调方法名
     */
    @Override
    public void execute(JSONObject object, TextPair callback) {
        final JavaScriptMethods js = this.getJavaScriptMethods();
        if (js == null) {
            return;
        }
        LifecycleHost ctx = js.getJsActionContext();
        // A missing or no-longer-alive host ends the call without any reply, so the JS callback is
        // never invoked.
        if (ctx == null || !ctx.isAlive()) {
            return;
        }
        String permissionDesc = object.optString("permissionDesc", "");
        boolean autoPermission = object.optBoolean("autoPermission", false);

        // Only coarse location is checked here, though both coarse and fine are requested below.
        boolean hasPermission = ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).hasSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!hasPermission) {
            if (autoPermission) {
                final String[] permissions = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                };
                ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).requestPermission(permissions, permissionDesc, result -> onPermissionResult(permissions, js, callback, result));
                // Returns so the reply is sent later, from the permission callback, instead of
                // now.
                return;
            }
            // Without autoPermission the page still gets a reply, with hasPermission false
            // alongside whatever geocode data is available.
            sendLocationResult(js, callback, false);
        } else {
            sendLocationResult(js, callback, true);
        }
    }

    public final void sendLocationResult(final JavaScriptMethods js, final TextPair callback, final boolean permissionResult) {
        // The map center is read before the asynchronous geocode request, so view_x and view_y
        // reflect the center at call time.
        final PointF pointF = ((IMapService) ServiceLookup.getDefaultImpl(IMapService.class)).getMapCenter();
        ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).getRegeoCodeAddress(address -> {
            try {
                JSONObject result = new JSONObject();
                result.put("_action", callback.first);
                result.put("hasPermission", permissionResult);
                result.put("view_x", pointF.x);
                result.put("view_y", pointF.y);
                if (address.isValid()) {
                    result.put("hasLocation", true);
                    result.put("adcode", address.getAdCode());
                    result.put("cityName", address.getCityName());
                    result.put("address", address.getFormatAddress());
                    result.put("lon", address.getLongitude());
                    result.put("lat", address.getLatitude());
                } else {
                    // An invalid address still writes every key, with empty strings and string
                    // zeros for lon and lat, so the JS side always sees the same set of keys.
                    result.put("hasLocation", false);
                    result.put("adcode", "");
                    result.put("cityName", "");
                    result.put("address", "");
                    result.put("lon", "0");
                    result.put("lat", "0");
                }
                // The reply goes to the function named by callback.second, while its _action field
                // echoes callback.first.
                js.callJs(callback.second, result.toString());
            } catch (Throwable e) {
                // Any failure while building or sending the reply is logged and swallowed, so the
                // page gets no reply in that case.
                Logger7.logException(e);
            }
        });
    }

    public final void requestLocation(JavaScriptMethods js, TextPair callback) {
        boolean isGpsOpen = ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).isGpsOpen();
        if (isGpsOpen) {
            ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class)).addOnceOriginLocationChangedListener(location -> onLocationResult(js, callback, location));
        } else {
            // With GPS off the reply is sent at once with hasPermission true, without waiting for
            // a location update.
            sendLocationResult(js, callback, true);
        }
    }
}
