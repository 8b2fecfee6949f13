/*
 * Receives the outcome of a binary network request and relays it to an IBinaryCallback. It then
 * removes the entry under requestKey from the owning AjxRequestManager's request map. The manager
 * is held weakly; if it has been collected, the callback is not invoked and nothing is removed.
 * Either way the callback reference is cleared afterwards, so a second result cannot reach it.
 * Failures also raise an apiRequestError online alarm with the URL, codes, message and exception
 * class, except for requests to the event-log path.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.network.api.IBinaryCallback;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BinaryRequestCallback implements ResponseListener<BytesLoader> {
   public final String requestKey;
   /**
    * A weak reference does not keep the manager reachable, so both notify methods check for a
    * cleared reference before using it.
    */
   public final WeakReference<AjxRequestManager> managerRef;
   public IBinaryCallback callback;

   public BinaryRequestCallback(long id, AjxRequestManager manager, @NonNull String requestKey) {
      this.managerRef = new WeakReference<>(manager);
      this.requestKey = requestKey;
   }

   public void setCallback(IBinaryCallback callback) {
      this.callback = callback;
   }

   public final void notifyResult(int statusCode, int errorCode) {
      AjxRequestManager manager = this.managerRef.get();
      if (manager != null) {
         if (this.callback != null) {
            // The status code is passed with -1 in the second slot; notifySuccess passes 1 there.
            this.callback.onResult(statusCode, -1);
         }

         manager.requests.remove(this.requestKey);
      }

      this.callback = null;
   }

   @Override
   public void onError(final NetworkClientRequest request, final HttpError error) {
      if (request != null) {
         // With a null error, the alarm carries code -1 and empty msg and exception fields.
         final int errorCode = error == null ? -1 : error.code;
         final int statusCode = request.state.statusCode;
         this.notifyResult(statusCode, errorCode);
         final String url = request.getUrl();
         if (TextUtils.isEmpty(url)) {
            return;
         }

         // URLs containing the event-log path are skipped, so only other APIs raise the alarm.
         if (!url.contains("/api/v1/common/log/event")) {
            JSONObject object = new JSONObject();

            try {
               object.put("url", url);
               object.put("code", errorCode);
               object.put("statusCode", statusCode);
               String message;
               if (error == null) {
                  message = "";
               } else {
                  message = error.getMessage();
               }

               object.put("msg", message);
               String exceptionName;
               if (error == null) {
                  exceptionName = "";
               } else {
                  exceptionName = error.getClass().getName();
               }

               object.put("exception", exceptionName);
               ((IAlcService)ServiceLookup.getDefaultImpl(IAlcService.class)).onlineAlarm("apiRequestError", object, null);
            } catch (JSONException e) {
               // If building the JSON payload fails, the exception is logged and no alarm is sent.
               Logger7.logException(e);
            }
         }
      }

   }

   @Override
   public void onSuccess(BytesLoader loader) {
      if (loader != null) {
         this.notifySuccess(loader.getBodyBytes(), loader.getStatusCode());
      }

   }

   public void notifySuccess(byte[] bytes, int statusCode) {
      AjxRequestManager manager = this.managerRef.get();
      if (manager != null) {
         if (this.callback != null) {
            this.callback.onResult(statusCode, 1);
         }

         manager.requests.remove(this.requestKey);
      }

      this.callback = null;
   }
}
