/*
 * Recycles resources, handing the work to the main thread through a Handler when a recycle is
 * already running or the caller forces it. The synchronized method and the main-thread callback
 * share message code 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 负责回收资源
 */
public class RecycleHolder {
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), new RecycleCallback());
    public boolean isRecycling;

    /**
     * 回收资源, 必要时交给主线程回收
     */
    public synchronized void recycleOrPost(Resource<?> resource, boolean isForceNextFrame) {
        // 正在回收中或要求延后, 发送回收请求到主线程
        if (isRecycling || isForceNextFrame) {
            // Because synchronized is reentrant, a recycle triggered from inside
            // resource.recycle() on the same thread sees isRecycling set and is posted instead of
            // nesting.
            mainHandler.obtainMessage(1, resource).sendToTarget();
        } else {
            // 资源空闲, 进行回收
            isRecycling = true;
            resource.recycle();
            isRecycling = false;
        }
    }

    /**
     * 在主线程回收资源
     */
    public static final class RecycleCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false for any other code lets the Handler's own handleMessage see that
            // message.
            if (msg.what == 1) {
                Resource<?> resource = (Resource<?>) msg.obj;
                resource.recycle();
                return true;
            }
            return false;
        }
    }
}
