/*
 * Implements RequestPipeline with bodies that do nothing: the event and failure callbacks ignore
 * their arguments, both factory methods return null, and handleRequest declines every request.
 */
package unnamed;

public class NullImageListener implements RequestPipeline {

    @Override
    public final void onResponse(DataResponse response) {
    }


    @Override
    public final void onEvent(EventBase event) {
    }

    @Override
    public final void onComplete(PipelineNode node) {
    }


    /**
     * Callers get null here and must handle it; the method is final, so subclasses cannot change
     * this.
     */
    @Override
    public final AsyncHttpRequest createRequest(ResponseEvent response) {
        return null;
    }

    @Override
    public CancelableTask createResponse(ResponseBase event) {
        return null;
    }

    /**
     * Always false, whatever request is passed.
     */
    @Override
    public boolean handleRequest(RequestBase request) {
        return false;
    }

    @Override
    public void onFailure(ErrorResponse response) {
    }

    @Override
    public void dispatchError(RequestEvent event) {
    }
}
