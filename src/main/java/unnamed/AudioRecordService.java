/*
 * Coordinates audio playback and recording behind one service. Each public start, stop and volume
 * call is handed to AudioExecutor. Playback goes to the AudioPlayManager engine. Recording either
 * joins the IRecordService queue, when that service reports it is recording, or runs locally
 * through a Recorder wrapped in a RecordTask. At most one local RecordTask is held in recordTask.
 * Taking one requests the "tag_record" focus and pauses playback, and clearing it abandons that
 * focus and resumes playback. RecordStateListener turns focus and call-state changes into engine
 * pauses and recorder states.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.android.record.api.AudioRecordLifecycleCallback;
import com.valdevia.android.record.api.IRecordService;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecordService implements BinaryStream {
   /**
    * Playback manager, paused while a local record task holds focus and resumed when the slot is
    * cleared.
    */
   public AudioPlayManager engine;
   public AudioFocusManager recordManager;
   /**
    * The single local recording in progress, or null; it is nulled only through clearRecordTask.
    */
   public RecordTask recordTask;
   /**
    * Lazily created by getInstance on first use.
    */
   public static AudioRecordService instance;
   /**
    * Registered with AudioFocusManager in the constructor, so focus and call events reach this
    * instance.
    */
   public RecordStateListener listener = new RecordStateListener();

   public AudioRecordService() {
      this.recordManager = AudioFocusManager.getInstance();
      this.recordManager.addListener(this.listener);
      this.engine = new AudioPlayManager();
      StorageUtils.cleanOldRecords();
      ((IRecordService)ServiceLookup.getDefaultImpl(IRecordService.class)).registerAudioRecordLifecycleCallback(new AudioRecordLifecycleCallback() {
         @Override
         public void onAudioRecordStart(String filepath) {
            // When the external record service starts, any local task gets state 5, the same state
            // pushed when a higher-priority request replaces the current task.
            AudioRecordService.this.setRecordState(5);
         }

         @Override
         public void onAudioRecordStop(String filepath) {
         }
      });
   }

   /**
    * Acts only when the held task's request id matches. A failed stop is only logged, and the
    * recorder and task are still released so the slot is freed.
    */
   private void doStopRecord(long id) {
      RecordTask task = this.recordTask;
      if (task != null) {
         AudioEventSource request = task.getRequest();
         if (request != null && request.getId() == id) {
            Recorder recorder = task.getRecorderHandle();
            try {
               recorder.stop();
            } catch (ErrorCodeException e) {
               AudioLogger.logError("AudioService", "stopRecord: " + e.toString());
            }
            recorder.release();
            task.release();
         }
      }
   }

   /**
    * Always reached through startPlay, so it runs on the executor thread.
    */
   private void doPlay(CompositeEventSource task) {
      this.engine.addTask(task);
   }

   public static AudioRecordService getInstance() {
      if (instance == null) {
         instance = new AudioRecordService();
      }
      return instance;
   }

   /**
    * Static accessor the inner listener uses to reach the engine.
    */
   public static AudioPlayManager getEngine(AudioRecordService service) {
      return service.engine;
   }

   private void doSetVolume(short volume) {
      this.engine.setVolume(volume);
   }

   /**
    * Called from RecordTask.release, and only when that task is still the current one.
    */
   public static void releaseRecordTask(AudioRecordService service) {
      service.clearRecordTask();
   }

   /**
    * Same matching and cleanup as doStopRecord, but the recorder gets state 2 instead of stop().
    */
   private void doCancelRecord(long id) {
      RecordTask task = this.recordTask;
      if (task != null) {
         AudioEventSource request = task.getRequest();
         if (request != null && request.getId() == id) {
            Recorder recorder = task.getRecorderHandle();
            try {
               recorder.setState(2);
            } catch (ErrorCodeException e) {
               AudioLogger.logError("AudioService", "cancelRecord: " + e.toString());
            }
            recorder.release();
            task.release();
         }
      }
   }

   private void doStartRecord(ReadTarget request) {
      this.startRecordInternal(request);
   }

   private void doStopAllPlay() {
      this.engine.stopAll();
   }

   private void doStopPlay(long id) {
      this.engine.stop(id);
   }

   @Override
   public long startPlay(CompositeEventSource task) {
      AudioExecutor.getInstance().execute(() -> {
         this.doPlay(task);
      });
      return task.getId();
   }

   /**
    * Does nothing without a current task. On success the recorder is released. On failure the
    * error goes through task.onError, which reports it asynchronously, and the task is released
    * right away.
    */
   public void setRecordState(int state) {
      RecordTask task = this.recordTask;
      if (task != null) {
         Recorder recorder = task.getRecorderHandle();
         try {
            recorder.setState(state);
            recorder.release();
         } catch (ErrorCodeException e) {
            task.onError(e);
            task.release();
         }
      }
   }

   @Override
   public long startRecord(@NonNull ReadTarget request) {
      long id;
      synchronized (this) {
         if (((IRecordService)ServiceLookup.getDefaultImpl(IRecordService.class)).isRecording()) {
            ((IRecordService)ServiceLookup.getDefaultImpl(IRecordService.class)).addAmrAudioRecordTask(new AmrRecordTask(request));
         } else {
            AudioExecutor.getInstance().execute(() -> {
               this.doStartRecord(request);
            });
         }
         id = request.getId();
      }
      return id;
   }

   /**
    * Focus is always abandoned, but the engine is resumed only if a task was actually held.
    */
   public final void clearRecordTask() {
      AudioFocusManager.getInstance().abandonFocus("tag_record");
      if (this.recordTask != null) {
         this.engine.resume();
      }
      this.recordTask = null;
   }

   @Override
   public void stopAllPlay() {
      AudioExecutor.getInstance().execute(() -> {
         this.doStopAllPlay();
      });
   }

   @Override
   public void stopPlay(long id) {
      AudioExecutor.getInstance().execute(() -> {
         this.doStopPlay(id);
      });
   }

   /**
    * Order matters: focus is taken first, then playback is paused and the current play is stopped
    * with code 4.
    */
   public final void requestRecordFocus() {
      AudioFocusManager.getInstance().requestFocus("tag_record", false);
      this.engine.pause();
      this.engine.stopCurrentPlay(4);
   }

   /**
    * Only encodeType 1 and output format 1 are accepted; anything else throws code -10. Example:
    * request id 42 with an empty file path writes to the record path for "42" plus ".amr". The
    * sample rate is fixed at 8000.
    */
   public final Recorder createRecorder(@NonNull ReadTarget request) throws ErrorCodeException {
      Recorder recorder = new Recorder();
      if (request.getEncodeType() != 1) {
         throw new ErrorCodeException(-10, "not support encodeType: " + request.getEncodeType());
      }
      recorder.setEncoder(new AmrAudioEncoder());
      recorder.setSampleRate(8000);
      if (request.getOutputFormat() != 1) {
         throw new ErrorCodeException(-10, "not support output format: " + request.getOutputFormat());
      }
      String filePath = request.getFilePath();
      // 未指定输出路径时按任务 id 生成 .amr 文件
      String path = TextUtils.isEmpty(filePath) ? StorageUtils.getRecordFilePath(String.valueOf(request.getId())) + ".amr" : filePath;
      recorder.setOutput(new FileSink(path));
      return recorder;
   }

   @Override
   public void setVolume(short volume) {
      AudioExecutor.getInstance().execute(() -> {
         this.doSetVolume(volume);
      });
   }

   @Override
   public void cancelRecord(long id) {
      if (((IRecordService)ServiceLookup.getDefaultImpl(IRecordService.class)).isRecording()) {
         ((IRecordService)ServiceLookup.getDefaultImpl(IRecordService.class)).cancelAmrAudioRecordTask(id);
      } else {
         AudioExecutor.getInstance().execute(() -> {
            this.doCancelRecord(id);
         });
      }
   }

   @Override
   public void stopRecord(long id) {
      synchronized (this) {
         if (((IRecordService)ServiceLookup.getDefaultImpl(IRecordService.class)).isRecording()) {
            ((IRecordService)ServiceLookup.getDefaultImpl(IRecordService.class)).stopAmrAudioRecordTask(id);
         } else {
            AudioExecutor.getInstance().execute(() -> {
               this.doStopRecord(id);
            });
         }
      }
   }

   /**
    * Runs on the executor. It rejects with -11 while a call has paused the listener, or when the
    * running request's priority is greater than or equal to the new one. Example: running priority
    * 3 and new priority 3 is rejected; new priority 4 pushes state 5 to the running recorder and
    * then replaces it.
    */
   public final void startRecordInternal(@NonNull ReadTarget request) {
      if (this.listener.isPaused()) {
         ErrorCodeException error = new ErrorCodeException(-11, "busy\uff0cin phone calling");
         AudioLogger.logError("AudioService", error.toString());
         request.onError(error);
         return;
      }
      RecordTask current = this.recordTask;
      if (current != null) {
         ReadTarget running = current.getRequest();
         if (request.getPriority() <= running.getPriority()) {
            ErrorCodeException error = new ErrorCodeException(-11, "busy\uff0chigher record task is running.");
            AudioLogger.logError("AudioService", error.toString());
            request.onError(error);
            return;
         }
         this.setRecordState(5);
      }
      Recorder recorder;
      try {
         recorder = this.createRecorder(request);
      } catch (ErrorCodeException e) {
         request.onError(e);
         return;
      }
      // The task becomes the recorder's callback before the slot is taken and focus is requested.
      // An old task's later release then sees it is no longer current and leaves the slot alone.
      RecordTask task = new RecordTask(request, recorder);
      recorder.setCallback(task);
      this.recordTask = task;
      this.requestRecordFocus();
      try {
         recorder.prepare();
         recorder.start();
      } catch (ErrorCodeException e) {
         // Prepare or start failures go through the task, so the request is told asynchronously
         // and the slot is freed by release.
         task.onError(e);
      }
   }

   /**
    * Keeps two flags. started marks a focus loss already handled, and paused marks an active call
    * state; isPaused blocks new local recordings.
    */
   public class RecordStateListener implements AudioFocusManager.FocusListener {
      public AtomicBoolean started;
      public AtomicBoolean paused;

      public RecordStateListener() {
         this.started = new AtomicBoolean(false);
         this.paused = new AtomicBoolean(false);
      }

      private void onStartTask() {
         this.started.set(true);
         this.stopEngine();
      }

      /**
       * Resumes only if a focus loss was recorded first, so a gain without a prior loss changes
       * nothing.
       */
      private void onResumeTask() {
         if (this.started.get()) {
            this.started.set(false);
            this.resumeEngine();
         }

      }

      private void onPauseEngine() {
         this.paused.set(true);
         this.pauseEngine();
      }

      /**
       * Clears both flags on return to call state 0, then resumes the engine.
       */
      private void onResumeEngine() {
         if (this.paused.get()) {
            this.started.set(false);
            this.resumeEngineTask();
            this.paused.set(false);
         }

      }

      /**
       * Pauses playback, stops the current play with code 3 and pushes state 4 to any recorder.
       */
      public final void stopEngine() {
         AudioRecordService.getEngine(AudioRecordService.this).pause();
         AudioRecordService.getEngine(AudioRecordService.this).stopCurrentPlay(3);
         AudioRecordService.this.setRecordState(4);
      }

      /**
       * Pauses playback, stops the current play with code 2 and pushes state 3 to any recorder.
       */
      public final void pauseEngine() {
         AudioRecordService.getEngine(AudioRecordService.this).pause();
         AudioRecordService.getEngine(AudioRecordService.this).stopCurrentPlay(2);
         AudioRecordService.this.setRecordState(3);
      }

      public final void resumeEngineTask() {
         AudioRecordService.getEngine(AudioRecordService.this).resume();
      }

      public final void resumeEngine() {
         AudioRecordService.getEngine(AudioRecordService.this).resume();
      }

      @Override
      public void onFocusChange(int focus) {
         switch(focus) {
         case -1:
         case 2:
            AudioExecutor.getInstance().execute(() -> {
               this.onStartTask();
            });
            break;
         case 1:
            AudioExecutor.getInstance().execute(() -> {
               this.onResumeTask();
            });
         }

      }

      @Override
      public void onCallStateChanged2(int state, String incomingNumber) {
         switch(state) {
         case 0:
            AudioExecutor.getInstance().execute(() -> {
               this.onResumeEngine();
            });
            break;
         case 1:
         case 2:
            AudioExecutor.getInstance().execute(() -> {
               this.onPauseEngine();
            });
         }

      }

      public boolean isPaused() {
         return this.paused.get();
      }
   }

   /**
    * finished lets only one result or error reach the request, and stopped lets only one release
    * run.
    */
   public class RecordTask implements RecordTaskCallback {
      public Recorder recorder;
      public ReadTarget request;
      public AtomicBoolean finished;
      public AtomicBoolean stopped;
      public Runnable timeoutTask;

      public RecordTask(@NonNull ReadTarget request, @NonNull Recorder recorder) {
         this.finished = new AtomicBoolean(false);
         this.stopped = new AtomicBoolean(false);
         // Scheduled at start when the request has a positive start delay. It pushes state 1 and
         // releases the recorder, and it is cancelled once a result or error arrives.
         this.timeoutTask = new Runnable() {
            @Override
            public void run() {
               try {
                  RecordTask.this.recorder.setState(1);
                  RecordTask.this.recorder.release();
               } catch (ErrorCodeException e) {
                  AudioLogger.logError("AudioService", "stopRecord: " + e.toString());
               }

            }
         };
         this.request = request;
         this.recorder = recorder;
      }

      @Override
      public void onFinished(MediaItem recordFile) {
         AudioExecutor.getInstance().cancel(this.timeoutTask);
         AudioExecutor.getInstance().execute(() -> {
            this.onRecordResult(recordFile);
         });
      }

      @Override
      public void onError(ErrorCodeException exception) {
         AudioExecutor.getInstance().cancel(this.timeoutTask);
         AudioExecutor.getInstance().execute(() -> {
            this.onRecordError(exception);
         });
      }

      @Override
      public void onCancel() {
      }

      public ReadTarget getRequest() {
         return this.request;
      }

      public Recorder getRecorderHandle() {
         return this.recorder;
      }

      @Override
      public void onStart() {
         long timeout = this.request.getStartDelay();
         if (timeout > 0L) {
            AudioExecutor.getInstance().executeDelayed(this.timeoutTask, timeout);
         }

         AudioExecutor.getInstance().execute(() -> {
            this.notifyStart();
         });
      }

      private void notifyStart() {
         this.request.onStart();
      }

      /**
       * A file with code 2 is reported as onCancel. Any other file, including null, goes to
       * onFinished; either way the task is then released.
       */
      private void onRecordResult(MediaItem file) {
         if (!this.finished.get()) {
            this.finished.set(true);
            if (file != null && file.getCode() == 2) {
               this.request.onCancel();
            } else {
               this.request.onFinished(file);
            }

            this.release();
         }

      }

      /**
       * Ignored if a result was already delivered, and the reverse holds as well.
       */
      private void onRecordError(ErrorCodeException e) {
         if (!this.finished.get()) {
            this.finished.set(true);
            this.request.onError(e);
            this.release();
         }

      }

      /**
       * Idempotent: only the first call can clear the service slot.
       */
      public void release() {
         if (!this.stopped.get()) {
            this.stopped.set(true);
            // Only the task currently held by the service may clear its slot.
            if (AudioRecordService.this.recordTask == this) {
               AudioRecordService.releaseRecordTask(AudioRecordService.this);
            }
         }

      }
   }
}
