/*
 * Forwards alarms, result reports and log lines to the IAlcService returned by
 * ServiceLookup.getDefaultImpl, looking it up again on every call. reportResult packs its
 * arguments into JSON and sends them through logAliyunTts. One shared instance is reached through
 * getInstance.
 */
package unnamed;

import com.valdevia.android.alc.api.IAlcService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin wrapper that forwards reports to the default `IAlcService` from `ServiceLookup`.
 */
public class EventSender {

    //region interface

    public void reportOnlineAlarm(String msg,String ext){
        try {
            IAlcService service = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
            // ext is parsed before onlineAlarm is called, so when it is not a JSON object string
            // the alarm is not sent.
            service.onlineAlarm(msg,new JSONObject(ext),null);
        } catch (JSONException e){
           // an ext that is not valid JSON is ignored
        }
    }

    //endregion


    //region internal

    public void reportResult(String act, int result, String msg){

        try {
            JSONObject jo = new JSONObject();
            jo.put("action",act);
            //msg value的定义都是 code/msg 编码格式的
            JSONObject jv = new JSONObject();
            jv.put("code",result);
            jv.put("msg",msg);

            // value holds the inner object as a string: act "play", result 0 and msg "ok" give
            // {"action":"play","value":"{\"code\":0,\"msg\":\"ok\"}"}.
            jo.put("value",jv.toString());

            logAliyunTts(jo.toString());
        } catch (JSONException e){
            Logger7.logException(e);
        }
    }

    //endregion


    //region log



    public void logAliyunTtsMap(Map<String,String> info){
        IAlcService server = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        server.addALCLog("aliyunTTS", info);
    }

    public void logAliyunTts(String info){
        IAlcService server = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        server.addALCLog("aliyunTTS", info);
    }

    public void logNaviTts(String info){
        IAlcService server = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        server.addALCLog("naviTTS", info);
    }

    public void logNative(String info){
        IAlcService server = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        server.debug("paas.main", "native", info);
    }

    public void logDebug(String type, String info){
        IAlcService server = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        server.debug("paas.main",type,info);
    }


    //endregion


    //region singleton


    public static class InstanceHolder{
        /**
         * Created once, when InstanceHolder is first initialized, which happens on the first
         * getInstance call at the latest.
         */
        public static final EventSender INSTANCE = new EventSender();

        public static EventSender getInstance(){
            return INSTANCE;
        }
    }



    public EventSender(){}

    public static EventSender getInstance(){
        return InstanceHolder.getInstance();
    }


    //endregion



}
