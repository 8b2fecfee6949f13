/*
 * Adapts navigation-audio TTS callbacks to an ITTSEventListener, logging start, success, failure
 * and sample-rate events and forwarding each call with the same arguments. The only state is the
 * task id from the latest onSynthesizeStart, which setPCMSampleRate supplies because its own
 * callback carries no id.
 */
package com.amap.api.services.support;

import com.cynetia.navisdk.audio.ICynetiaTTSListener;
import com.cynetia.navisdk.slog.SALog;
import com.cynetia.solution.service.interfaces.ITTSEventListener;

public final class TTSListenerAdapter implements ICynetiaTTSListener {
    public final ITTSEventListener listener;
    /**
     * Stays 0 until the first start, so a sample rate reported before any start is forwarded with
     * task id 0.
     */
    public long taskId = 0;

    public TTSListenerAdapter(ITTSEventListener iTTSEventListener) {
        this.listener = iTTSEventListener;
    }

    @Override // com.cynetia.navisdk.audio.ICynetiaTTSListener
    public final void onSynthesizeData(long j, byte[] bArr, int i) {
        // Audio data is forwarded without logging.
        this.listener.onSynthesizeData(j, bArr, i);
    }

    @Override // com.cynetia.navisdk.audio.ICynetiaTTSListener
    public final void onSynthesizeFail(long j, int i, String str) {
        // Failure logs at warning level under the same event name that success uses.
        SALog.w("CynetiaTTSServiceImp", "playPCMDataFinished", "taskID:" + j + "|code:" + i + "|msg:" + str);
        this.listener.onSynthesizeFail(j, i, str);
    }

    @Override // com.cynetia.navisdk.audio.ICynetiaTTSListener
    public final void onSynthesizeStart(long j, String str) {
        // Stored before logging and forwarding, so a sample rate reported while the listener
        // handles onSynthesizeStart already sees the new id.
        this.taskId = j;
        SALog.i("CynetiaTTSServiceImp", "playPCMStart", "taskId:" + j + "|data:" + str);
        this.listener.onSynthesizeStart(j, str);
    }

    @Override // com.cynetia.navisdk.audio.ICynetiaTTSListener
    public final void onSynthesizeSuccess(long j) {
        SALog.i("CynetiaTTSServiceImp", "playPCMDataFinished", "taskID:" + j);
        this.listener.onSynthesizeSuccess(j);
    }

    @Override // com.cynetia.navisdk.audio.ICynetiaTTSListener
    public final void setPCMSampleRate(int i) {
        SALog.i("CynetiaTTSServiceImp", "setPCMSampleRate", "taskId:" + this.taskId + "|sampleRate:" + i);
        this.listener.setPCMSampleRate(this.taskId, i);
    }
}
