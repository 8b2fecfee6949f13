package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers an async inflation on the main thread; a layout that failed in the background is
 * inflated here instead.
 */
public class MessageCallback implements Handler.Callback {

    private final AsyncViewInflater host;

    public MessageCallback(AsyncViewInflater host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        InflateRequest request = (InflateRequest) msg.obj;
        if (request.view == null) {
            request.view = host.inflater.inflate(request.resid, request.parent, false);
        }
        request.callback.onInflateFinished(request.view, request.resid, request.parent);
        return true;
    }
}
