/*
 * Runs the plugin setup on a single handler thread. The first init creates and starts that thread,
 * and once its looper is ready a handler is created and the setup runs there unless release came
 * first. Later init calls post INIT to rerun the setup with the newest JSON, and release posts
 * RELEASE to free the launcher and stop the downloader, so setup and teardown run in order on the
 * worker thread.
 */
package com.amap.location.icecream;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.sdkh.tasklet.IcecreamInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IcecreamFreezer {

  private static final String TAG = "icefreezer";
  private List<IcecreamInfo> mPreStartList = new ArrayList<IcecreamInfo>();
  private List<IcecreamInfo> mPreDownloadList = new ArrayList<IcecreamInfo>();
  private IcecreamLauncher mLauncher = null;
  private IcecreamDownloader mDownloader = null;
  private AmapHandlerThread mWorkThread = null;
  private JSONObject mJsonObj = null;
  private volatile boolean mDestroy = false;
  private volatile AmapHandler mHandler = null;

  /**
   * Runs on the worker thread. Each call builds a new launcher and downloader and refills both
   * lists, so the lists reflect only the latest configuration.
   */
  private void icecreamInit(AmapLooper looper) {
    mLauncher = new IcecreamLauncher(mJsonObj);

    mDownloader = new IcecreamDownloader(looper);
    mPreStartList.clear();
    mPreDownloadList.clear();
    IcecreamFilter.filter(mJsonObj, mPreStartList, mPreDownloadList);
    mLauncher.launch(mPreStartList);
    mDownloader.start(mPreDownloadList);
  }

  public synchronized void init(JSONObject jsonObject) {

    mJsonObj = jsonObject;
    mDestroy = false;
    // If init is called again before the looper is ready, no message is sent; the pending prepared
    // callback reads the newest mJsonObj instead.
    if (mWorkThread == null) {
      mWorkThread = AmapContext.getHandlerThreadManager().createHandlerThread("IcecreamFreezer",
          10, new OnLooperPreparedImpl());
      mWorkThread.start();
    } else if (mHandler != null) {
      mHandler.sendMessage(OnHandleMessageImpl.INIT);
    }
  }

  public synchronized void release() {
    mDestroy = true;
    // Before the handler exists, only the flag is set; the prepared callback then checks it and
    // skips the setup.
    if (mHandler != null) {
      mHandler.sendMessage(OnHandleMessageImpl.RELEASE);
    }
  }

  public class OnHandleMessageImpl implements OnHandleMessage {

    public static final int INIT = 1;
    public static final int RELEASE = 2;
    public AmapLooper amapLooper;

    public OnHandleMessageImpl(AmapLooper amapLooper) {
      this.amapLooper = amapLooper;
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object data) {
      switch (what) {
        case INIT: {
          icecreamInit(amapLooper);
          break;
        }
        case RELEASE: {
          if (mLauncher != null) {
            mLauncher.free();
          }
          if (mDownloader != null) {
            mDownloader.stop();
          }
          break;
        }
        default:
          break;
      }
    }
  }

  public final class OnLooperPreparedImpl implements OnLooperPrepared {

    private OnLooperPreparedImpl() {
    }

    @Override
    public void onAmapLooperPrepared(AmapLooper looper) {
      // The handler is assigned before the flag check, so init or release calls made after this
      // point can post messages even when this first setup is skipped.
      mHandler = AmapContext.getHandlerThreadManager()
          .createHandler(looper, new OnHandleMessageImpl(looper));
      synchronized (IcecreamFreezer.this) {
        if (mDestroy) {
          return;
        }
      }
      icecreamInit(looper);
    }
  }
}
