/*
 * Reports events by building a JSON request description and passing its string form to the network
 * service's fetch. The description holds the target URL, a fixed post method, three parameter
 * names under aosSign.sign, a body and an optional Host header. The service's status code,
 * response and headers are then passed to the caller's callback. One method puts a single event's
 * fields straight into the body, and the other wraps one event inside an events array. A
 * JSONException during building is swallowed, so whatever was built up to that point is still
 * sent.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.alc.api.EventOnlineCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkEventReporter{
    /**
     * Two URLs are used here: url becomes the request's target, while path is sent inside the body
     * under the key "url".
     */
    public static void reportBasicEvent(String url,String host,String page,String click,String id,String orderType,JSONObject other,String path,EventOnlineCallback callback){
        JSONObject request=new JSONObject();
        try{
            request.put("url",url);
            request.put("method","post");
            JSONObject aosSign=new JSONObject();
            JSONArray signKeys=new JSONArray();
            signKeys.put("_yy_eid");
            signKeys.put("_yy_ts");
            signKeys.put("channel");
            aosSign.put("sign",signKeys);
            request.put("aosSign",aosSign);
            JSONObject body=new JSONObject();
            // The timestamp is taken in milliseconds when the request is built, not when fetch
            // sends it.
            body.put("timestamp",System.currentTimeMillis());
            body.put("page",page);
            body.put("click",click);
            body.put("id",id);
            body.put("type",orderType);
            body.put("other",other);
            body.put("url",path);
            request.put("body",body);
            // The headers object is added only for a non-null, non-empty host, so null or "" sends
            // no headers key at all.
            if(!TextUtils.isEmpty(host)){
                JSONObject headers=new JSONObject();
                headers.put("Host",host);
                request.put("headers",headers);
            }
        }catch(JSONException e){
        }
        ((INetworkService)ServiceLookup.getDefaultImpl(INetworkService.class)).fetch(request.toString(),(Result result) -> {
            // A null callback is allowed, and in that case the fetch result is dropped.
            if(callback != null){
                callback.callback(result.getStatusCode(),result.getResponse(),result.getHeaders());
            }
        });
    }

    /**
     * Despite the batch layout, each call sends exactly one event, as the only element of the
     * events array.
     */
    public static void reportBatchEvents(String url,String host,String page,String click,JSONObject ext,final EventOnlineCallback callback){
        JSONObject request=new JSONObject();
        try{
            request.put("url",url);
            request.put("method","post");
            JSONObject aosSign=new JSONObject();
            JSONArray signKeys=new JSONArray();
            signKeys.put("_yy_eid");
            signKeys.put("_yy_ts");
            signKeys.put("channel");
            aosSign.put("sign",signKeys);
            request.put("aosSign",aosSign);
            JSONObject body=new JSONObject();
            JSONArray events=new JSONArray();
            JSONObject event=new JSONObject();
            // This inner catch takes any exception, so a failure here still sends the request with
            // an empty or partial events array.
            try{
                // The event stores its time under "time", while the single-event body uses
                // "timestamp".
                event.put("time",System.currentTimeMillis());
                event.put("page",page);
                event.put("click",click);
                event.put("ext",ext);
                events.put(event);
            }catch(Exception e){
            }
            body.put("events",events);
            request.put("body",body);
            if(!TextUtils.isEmpty(host)){
                JSONObject headers=new JSONObject();
                headers.put("Host",host);
                request.put("headers",headers);
            }
        }catch(JSONException e2){
        }
        ((INetworkService)ServiceLookup.getDefaultImpl(INetworkService.class)).fetch(request.toString(),(Result result) -> {
            if(callback != null){
                callback.callback(result.getStatusCode(),result.getResponse(),result.getHeaders());
            }
        });
    }
}
