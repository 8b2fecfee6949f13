/*
 * Callbacks for speech synthesis tasks, each carrying the uuid returned by
 * ITTSService.synthesizeAudio to tell tasks apart.
 */
package com.cynetia.solution.service.interfaces;

public interface ITTSEventListener {
    void onSynthesizeSuccess(long uuid);
    void onSynthesizeStart(long uuid, String text);
    void onSynthesizeData(long uuid, byte[] bytes, int len);
    void setPCMSampleRate(long uuid, int pcmSampleRate);
    void onSynthesizeFail(long uuid, int error, String message);
}
