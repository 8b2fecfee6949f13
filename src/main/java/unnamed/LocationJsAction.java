/*
 * Answers a JavaScript request for the user's location with the map centre and a reverse-geocoded
 * address. execute checks that the page's host is alive and passes the coarse and fine location
 * permissions to requestLocationPermission. That method either answers at once, reports a
 * rejection, or asks the user; a granted request then waits for one location update before
 * answering. Each answer goes back through callJs to the callback named by the pair's second
 * value, tagged with its first value as "_action".
 */
package unnamed;

import android.graphics.PointF;
import android.location.Location;

import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.map.api.IMapService;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LocationJsAction extends JsAction {

    private void handlePermissionResult(String[] permissions, TextPair pair, PermissionResult permissionResult) {
        // Only the first permission is checked, which from execute is the coarse one.
        if (permissionResult.isPermissionAccept(permissions[0])) {
            requestLocation(pair);
        } else {
            // A refusal still sends a full result, just flagged with "rejectPermission".
            sendLocationResult(pair, true);
        }
    }

    private void onLocationAcquired(TextPair pair, Location location) {
        sendLocationResult(pair, false);
    }

    public final void requestLocation(TextPair pair) {
        IPermissionService permissionService = (IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class);
        // Without GPS no update would arrive, so the answer is sent straight away with the
        // rejection flag.
        if (permissionService.isGpsOpen()) {
            ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class))
                .addOnceOriginLocationChangedListener((location) -> onLocationAcquired(pair, location));
        } else {
            sendLocationResult(pair, true);
        }
    }

    public final void requestLocationPermission(String[] permissions, String desc, TextPair pair) {
        // When permission is already held, the answer is sent without waiting for a new location
        // update.
        if (((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).hasSelfPermission(permissions[0])) {
            sendLocationResult(pair, false);
            return;
        }
        // With no map activity to show the permission dialog, only a bare rejection is sent, with
        // no map or address data.
        if (AMapAppGlobal.getNewMapActivity() == null) {
            sendPermissionRejected(pair);
            return;
        }
        ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).requestPermission(permissions, desc, (permissionResult) -> handlePermissionResult(permissions, pair, permissionResult));
    }

    @Override
    public void execute(JSONObject param, TextPair pair) {
        JavaScriptMethods jsMethods = getMethods();
        if (jsMethods == null) return;
        LifecycleHost context = jsMethods.getJsActionContext();
        // If the host is gone, nothing is sent back to the page at all.
        if (context != null && context.isAlive()) {
            String permissionDesc = null;
            if (param.has("permissionDesc")) {
                permissionDesc = param.optString("permissionDesc");
            }
            requestLocationPermission(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, permissionDesc, pair);
        }
    }

    public final void sendPermissionRejected(TextPair pair) {
        JavaScriptMethods jsMethods = getMethods();
        if (jsMethods == null) return;
        LifecycleHost context = jsMethods.getJsActionContext();
        if (context != null && context.isAlive()) {
            try {
                JSONObject result = new JSONObject();
                result.put("_action", pair.first);
                result.put("rejectPermission", "location");
                jsMethods.callJs(pair.second, result.toString());
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        }
    }

    public final void sendLocationResult(TextPair pair, boolean sendRejectPermission) {
        JavaScriptMethods jsMethods = getMethods();
        // The map centre is read now, before the asynchronous address lookup, so it reflects the
        // view at request time.
        PointF view = ((IMapService) ServiceLookup.getDefaultImpl(IMapService.class)).getMapCenter();
        IMapLocationService aMapLocationService = ((IMapLocationService) ServiceLookup.getDefaultImpl(IMapLocationService.class));
        aMapLocationService.getRegeoCodeAddress((locationAddress) -> {
            try {
                JSONObject result = new JSONObject();
                result.put("_action", pair.first);
                if (sendRejectPermission) {
                    result.put("rejectPermission", "location");
                }
                result.put("view_x", view.x);
                result.put("view_y", view.y);
                // An invalid address still yields every key, with empty strings and "0" for lon
                // and lat, so the page always sees the same fields.
                if (locationAddress.isValid()) {
                    result.put("adcode", locationAddress.getAdCode());
                    result.put("cityName", locationAddress.getCityName());
                    result.put("address", locationAddress.getFormatAddress());
                    result.put("lon", locationAddress.getLongitude());
                    result.put("lat", locationAddress.getLatitude());
                } else {
                    result.put("adcode", "");
                    result.put("cityName", "");
                    result.put("address", "");
                    result.put("lon", "0");
                    result.put("lat", "0");
                }
                jsMethods.callJs(pair.second, result.toString());
            } catch (Throwable e) {
                Logger7.logException(e);
            }
        });
    }
}
