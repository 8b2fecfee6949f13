/*
 * Declares the hooks of a request pipeline, from handling a request through building the HTTP
 * request and response task to completion and error dispatch, plus one inheritance chain of
 * context classes where each subclass adds fields to those it inherits.
 */
package unnamed;

import com.amap.api.services.support.PipelineStageStore;

public interface RequestPipeline {

  boolean handleRequest(RequestPipeline.RequestBase request);

  void onEvent(RequestPipeline.EventBase event);

  void onFailure(RequestPipeline.ErrorResponse error);

  void onResponse(RequestPipeline.DataResponse response);

  AsyncHttpRequest createRequest(RequestPipeline.ResponseEvent event);

  CancelableTask createResponse(RequestPipeline.ResponseBase response);

  void onComplete(RequestPipeline.PipelineNode node);

  void dispatchError(RequestPipeline.RequestEvent event);

  class PipelineNode {
    public CancelableTask task;
    /**
     * Each node gets its own PipelineStageStore, created with the instance and never replaced.
     */
    public final PipelineStageStore store = new PipelineStageStore();
  }

  class ResponseEvent extends RequestPipeline.PipelineNode {
    public HttpTransaction.Payload payload;
    public AsyncHttpRequest request;
  }

  class RequestBase extends RequestPipeline.ResponseEvent {
    public HttpTransaction.Params params;
    public HttpTransaction.RequestBody requestBody;
    public HttpTransaction.Headers headers;
    public DataConnection connection;
  }

  class RequestEvent extends RequestPipeline.RequestBase {}

  class EventBase extends RequestPipeline.RequestEvent {}

  class DataResponse extends RequestPipeline.EventBase {
    public AsyncSocket response;
  }

  class ResponseBase extends RequestPipeline.DataResponse {}

  /**
   * The final class of the chain adds only the exception on top of every inherited field.
   */
  final class ErrorResponse extends RequestPipeline.ResponseBase {
    public Exception error;
  }
}
