/*
 * Bridges an SDK message-delete result to an ImCallback so that it fires at most once, and can
 * wait for a paired local-delete result before reporting success. After createLocalDeleteListener
 * has been called, success is reported only once both the remote onSuccess (which sets finished)
 * and the local onSuccess (which restores canNotify) have arrived, by whichever of the two comes
 * second. A failure from either side is reported at once. The flags and the callback are guarded
 * by lock, and clearing callback after one notification keeps later results from reaching the
 * caller.
 */
package unnamed;

import com.alibaba.dingpaas.aim.AIMMsgDeleteLocalMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgDeleteMsgListener;
import com.alibaba.dingpaas.base.DPSError;

public class MsgDeleteListenerProxy implements AIMMsgDeleteMsgListener {
    public boolean canNotify = true;
    public boolean finished = false;
    /**
     * Zero-length array used only as the monitor object.
     */
    public final byte[] lock = new byte[0];
    public ImCallback callback;
    public MsgDeleteListenerProxy(ImCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(DPSError dpsError) {
        synchronized (lock){
            finished = true;
            if(callback != null){
                callback.onFailure(new IMException(dpsError));
                callback = null;
            }
        }
        // Logged outside the lock; dpsError must not be null here, unlike in the IMException
        // constructor, which accepts null.
        ImLog.error("AIMMsgDeleteMsgListenerProxy", dpsError.toString());
    }

    @Override
    public void onSuccess() {
        synchronized (lock){
            finished = true;
            if(callback != null && canNotify){
                callback.onSuccess();
                callback = null;
            }
        }
    }

    public void setFinished(boolean finished) {
        synchronized (lock){
            this.finished = finished;
        }
    }

    public AIMMsgDeleteLocalMsgListener createLocalDeleteListener(){
        synchronized (lock) {
            // From now on, a remote success alone no longer notifies; the local listener's result
            // is needed as well.
            canNotify = false;
        }
        return new AIMMsgDeleteLocalMsgListener() {
            @Override
            public void onFailure(DPSError dpsError) {
                synchronized (lock){
                    canNotify = true;
                    if(callback != null){
                        callback.onFailure(new IMException(dpsError));
                        callback = null;
                    }
                }
                ImLog.error("AIMMsgDeleteMsgListenerProxy", "delete local error: " + dpsError.toString());
            }

            @Override
            public void onSuccess() {
                synchronized (lock){
                    canNotify = true;
                    if(callback != null && finished){
                        callback.onSuccess();
                        callback = null;
                    }
                }
            }
        };
    }
}
