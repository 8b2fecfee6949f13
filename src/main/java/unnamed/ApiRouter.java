/*
 * Routes network API calls through an optional head handler and then one of two delegates: a
 * primary, or a secondary that starts as a DeviceVerifyClient. getInstance creates one shared
 * router lazily. The useSecondary flag picks which delegate currentHandler returns, and setPrimary
 * turns that flag off. For responses, uploads and requests, the head handler gets the first try
 * and the delegate is asked only if the head declines. Downloads reverse that order, and init
 * initialises the head plus whichever delegate is active.
 */
package unnamed;

import android.content.Context;

import com.dtf.face.network.APICallback;

import java.util.Map;

public class ApiRouter implements ApiHandler {
   public static ApiRouter instance;
   public ApiHandler headHandler;
   public ApiHandler primary;
   public ApiHandler secondary = new DeviceVerifyClient();
   public boolean useSecondary = true;

   public static ApiRouter getInstance() {
      if (instance == null) {
         // The second null test inside the lock stops two threads that both saw null from each
         // creating a router.
         synchronized(ApiRouter.class) {
            if (instance == null) {
               instance = new ApiRouter();
            }
         }
      }

      return instance;
   }

   public boolean hasPrimary() {
      return this.primary != null;
   }

   public ApiHandler currentHandler() {
      return this.useSecondary ? this.secondary : this.primary;
   }

   @Override
   public boolean handleResponse(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
      return this.headHandler != null && this.headHandler.handleResponse(params, callback) ? true : this.currentHandler() != null && this.currentHandler().handleResponse(params, callback);
   }

   @Override
   public boolean handleUpload(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
      return this.headHandler != null && this.headHandler.handleUpload(params, callback) ? true : this.currentHandler() != null && this.currentHandler().handleUpload(params, callback);
   }

   @Override
   public boolean handleDownload(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
      // Downloads try the active delegate first. The head handler is called only as a fallback,
      // and its return value is ignored, so this path still reports false.
      if (this.currentHandler() != null && this.currentHandler().handleDownload(params, callback)) {
         return true;
      } else {
         if (this.headHandler != null) {
            this.headHandler.handleDownload(params, callback);
         }

         return false;
      }
   }

   @Override
   public boolean handleRequest(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
      return this.headHandler != null && this.headHandler.handleRequest(params, callback) ? true : this.currentHandler() != null && this.currentHandler().handleRequest(params, callback);
   }

   @Override
   public void init(Context context, Map<String, Object> params) {
      if (this.headHandler != null) {
         this.headHandler.init(context, params);
      }

      if (this.useSecondary) {
         if (this.secondary != null) {
            this.secondary.init(context, params);
         }
      } else if (this.primary != null) {
         this.primary.init(context, params);
      }

   }

   public ApiRouter setHeadHandler(ApiHandler handler) {
      this.headHandler = handler;
      return this;
   }

   public ApiRouter setPrimary(ApiHandler handler) {
      // Routing switches to the primary on every call, even when the handler passed in is dropped.
      // The first registered primary is always kept.
      this.useSecondary = false;
      if (this.hasPrimary()) {
         return this;
      } else {
         this.primary = handler;
         return this;
      }
   }
}
