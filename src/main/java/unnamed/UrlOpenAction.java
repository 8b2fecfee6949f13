/*
 * Handles a JavaScript request to open a URL. It builds an intent carrying the url field as data
 * and launches it when some app can resolve it. It then replies to the page with status 1 on
 * launch or 0 otherwise. When nothing resolves the URL and the target is alipay, it prompts the
 * user to download that app instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.minimap.common.R;
import com.valdevia.android.alert.api.IAlertService;
import com.valdevia.android.alert.api.IAlertViewClickListener;
import com.valdevia.android.alert.api.IDismissCallback;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript 接口
 *
 */
public class UrlOpenAction extends JsAction {
    public static final String TAG = "n70";
    
 @Override
 public void execute(JSONObject jsObject, final TextPair actionRequest) {
  final JavaScriptMethods javaSciptMethods = this.getJavaScriptMethods();
  if ( null == javaSciptMethods ) {
   return;
  }      
  // A missing or empty url skips all launching and reports status 0.
  String url = jsObject.optString( "url" );
  String target = jsObject.optString( "target" );
  ImLog.logDebug( TAG,  "url:" + url + ",target:" + target );
  int statusCode = 0;
  if ( !TextUtils.isEmpty( url ) ) {
   Uri mapSchemeUri = Uri.parse( url );
   Intent intent = new Intent();
   intent.putExtra("owner","js");
   intent.setData( mapSchemeUri );
   if ( ScreenshotUtils.canResolveIntent( AMapAppGlobal.getApplication(), intent ) ) {
    // The scheme match ignores case. This branch starts the intent from the host's context with
    // NEW_TASK, does nothing when that context is null, and still sets status 1.
    if ("alipays".equalsIgnoreCase(mapSchemeUri.getScheme())) {
     intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
     if(javaSciptMethods.getJsActionContext() != null){
      javaSciptMethods.getJsActionContext().getContext().startActivity(intent);
     }
    } else {
     MapIntentHelper.forwardIntentToMap( intent );
    }
    statusCode = 1;
   } else {
    if ( "alipay".equalsIgnoreCase( target ) ) {
     showAlipayDownloadAlert();
    }
   }
  }
  this.sendStatusToJs(actionRequest, javaSciptMethods, statusCode);
 }

 /**
  * Puts the status and request.first as _action into JSON, then passes it to callJs with
  * request.second. A JSON error is logged and no reply is sent.
  */
 public final void sendStatusToJs(TextPair request, JavaScriptMethods jsMethods, int statusCode){
  try {
   JSONObject resultJson = new JSONObject();
   resultJson.put( "status", statusCode );
   resultJson.put( "_action", request.first );
   jsMethods.callJs( request.second, resultJson.toString() );
  } catch ( JSONException e ) {
   ImLog.logException( e );
  }
 }

 /**
  * 提示下载支付宝
  */
 public final void showAlipayDownloadAlert() {
  JSONObject obj = new JSONObject();
  try {
   obj.put( "title", ResourceUtils.getString4( R.string.alipay_down_alert ) );
   obj.put( "cancelAble", true );
   obj.put( "interruptBackEvent", true );
   JSONArray array = new JSONArray();
   array.put( ResourceUtils.getString4( R.string.cancel ) );
   array.put( ResourceUtils.getString4( R.string.download ) );
   obj.put( "buttons", array );
  } catch ( JSONException e ) {
   ImLog.logException( e );
  }
  ( (IAlertService) ServiceLookup.getService( IAlertService.class ) ).showAlert( obj.toString(),
        new IAlertViewClickListener() {

         @Override
         public void onBackClick( IDismissCallback callback, int back_type ) {
          callback.dismiss();
         }

         @Override
         public void onItemClick( IDismissCallback callback, int position ) {
          callback.dismiss();
          // Index 1 is the second button, the download label, so only it opens the page. Cancel at
          // 0 and back just dismiss.
          if ( position == 1 ) {
           WebPageHelper.openAlipayPage();
          }
         }
        } );
 }
}
