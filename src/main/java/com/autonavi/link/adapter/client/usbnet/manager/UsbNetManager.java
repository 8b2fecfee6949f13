/*
 * Finds candidate hosts in the kernel ARP table and tries each one in turn until a TCP control
 * socket opens on port TAG_CONTROL_CHANNEL. It then gives that socket's output stream to
 * UsbNetControlTransmit and blocks reading frames into a DispatcherEngine, whose callbacks are
 * forwarded to the registered connection listener. One RequestThread does the connecting and
 * receiving. State changes and ping results are posted to mStateHandler, which closes the socket
 * on any state other than CONNECTED and tells the listener. While connected, the handler pings the
 * host every PING_INTERVAL and calls stopConnect when a ping fails.
 */
package com.autonavi.link.adapter.client.usbnet.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.link.adapter.client.conn.Connection;
import com.autonavi.link.adapter.client.usbnet.socket.SocketClient;
import com.autonavi.link.adapter.client.usbnet.tran.UsbNetControlTransmit;
import com.autonavi.link.adapter.engine.DispatcherEngine;
import com.autonavi.link.adapter.engine.OnDispatcherEngineListener;
import com.autonavi.link.adapter.model.SocketConnectState;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

public class UsbNetManager implements OnDispatcherEngineListener {
	
	/**
	 * Used as the TCP port passed to SocketClient.doConnect.
	 */
	public static final int TAG_CONTROL_CHANNEL = 0x11C1;
	
	private static final int PING_INTERVAL = 4 * 1000;// 4秒ping一次
	private static final int PING_TIMEOUT = 3 * 1000;// ping等待3秒
	
	private static UsbNetManager sUsbNetManager;
	
	private String mHostIp = null;
	
	private boolean mIsConnecting = false;
	
	private RequestThread mRequestThread;
	
	private ArrayList<String> mIpList;
	
	private SocketClient mControlSocket;
	private final static int WHAT_ID_CONN_STATE_CHANGE = 101;
	private final static int WHAT_ID_PING_HOST_RESULT = 102;
	private final static int WHAT_ID_PING_HOST_START = 103;

	/**
	 * Built with no explicit Looper, so it runs on the Looper of the thread that makes the
	 * singleton; the first getInstance call needs a thread that has one.
	 */
	private final Handler mStateHandler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			// Overrides dispatchMessage rather than handleMessage, so every message sent to this
			// handler is decided here.
			if (msg.what == WHAT_ID_CONN_STATE_CHANGE) {
				SocketConnectState state = (SocketConnectState) msg.obj;
				// DISCONNECT and any other state but CONNECTED also destroy UsbNetControlTransmit
				// through closeSocket, before the listener hears of it.
				if (state != SocketConnectState.CONNECTED) {
					try {
						closeSocket();
					} catch (IOException ioException) {
					}
				}
				if (null != mOnConnectionListener) {
					mOnConnectionListener.onConnStateChange(-1, state);
				}
			} else if (msg.what == WHAT_ID_PING_HOST_RESULT) {
				int resCode = msg.arg1;
				if (resCode == 0) {
					// ping通
					if (mIsConnecting) {
						mStateHandler.sendEmptyMessageDelayed(WHAT_ID_PING_HOST_START, PING_INTERVAL);
					}
				} else {
					// Both 1 (unreachable) and -1 (lookup or I/O error) tear the connection down.
					try {
						stopConnect();
					} catch (IOException ioException) {
					}
				}
			} else if (msg.what == WHAT_ID_PING_HOST_START) {
				// The host is pinged off this thread; the answer comes back as arg1 of a ping
				// result, 0 when the host answered within PING_TIMEOUT.
				final String hostIp = mHostIp;
				new Thread() {
					@Override
					public void run() {
						int resCode = -1;
						try {
							resCode = InetAddress.getByName(hostIp).isReachable(PING_TIMEOUT) ? 0 : 1;
						} catch (IOException e) {
						}
						mStateHandler.sendMessage(mStateHandler.obtainMessage(WHAT_ID_PING_HOST_RESULT, resCode, 0));
					}
				}.start();
			}
		}
		
	};
	
	/**获取连接的ip 要使用一定要判断ip是否为空*/
	private String  getAllIpLinkToHost() {
		// Round-robin over the ARP entries. With three entries and mCurrentHost 2, it returns
		// entry 2 and wraps the index to 0. If the list shrank below the index, it restarts at 0.
		// If reading the table throws, mIpList keeps its previous value and null is returned.
		String ip = null;
		try {
			mIpList = getConnectedIP();
			if (mIpList == null || mIpList.isEmpty()) {
				return null;
			}
			if (mCurrentHost > mIpList.size() - 1) {
				mCurrentHost = 0;
			}
			ip = mIpList.get(mCurrentHost);
			if(mCurrentHost < mIpList.size()-1) {
				mCurrentHost++;
			} else {
				mCurrentHost = 0;
			}
		} catch(IOException e){
		}
		return ip;
	}
	
	private int mCurrentHost = 0;
	
	private ArrayList<String> getConnectedIP() throws IOException {
	    // Splits each line of /proc/net/arp on runs of spaces and keeps column one of rows with
	    // four or more columns. The header row starts with "IP" and is skipped. Every other entry
	    // is kept, whatever its interface or flags.
	    ArrayList<String> connectedIP = new ArrayList<String>();
	    BufferedReader br = new BufferedReader(new FileReader("/proc/net/arp"));
	    try {
	        String line;
	        while ((line = br.readLine()) != null) {
	        	String[] splitted = line.split(" +");
	        	if(splitted!=null&&splitted.length>=4){
	        		String ip = splitted[0];
	        		if(ip.equals("IP"))continue;
	        		connectedIP.add(ip);
	        	}
	        }
	    } finally {
	        br.close();
	    }
	    return connectedIP;
	}

	public static UsbNetManager getInstance(){
		if(null==sUsbNetManager){
			sUsbNetManager=new UsbNetManager();
		}
		
		return sUsbNetManager;
	}
	private final DispatcherEngine mDispatcherEngine;
	/**构造 并重建调度引擎接口*/
	private UsbNetManager(){
		// The manager registers as the dispatcher's listener, so frames decoded in receive come
		// back through the on* callbacks below. One SocketClient is reused for every connection
		// attempt.
		mDispatcherEngine=new DispatcherEngine();
		mDispatcherEngine.setOnDispatcherEngineListener(this);
		mControlSocket = new SocketClient();
	}
	
	private synchronized void setState(final SocketConnectState state) {
		// Posting the state makes socket closing and listener calls run on the handler thread, not
		// on RequestThread.
		Message message = new Message();
	    message.obj = state;
	    message.what = WHAT_ID_CONN_STATE_CHANGE;
	    mStateHandler.sendMessage(message);
    }

	public boolean IsIsConnected() {
		// True only from a successful doConnect until receive returns or stopConnect runs.
		return mIsConnecting;
	}
	private Connection.OnConnectionListener mOnConnectionListener;
	
	public void closeSocket() throws IOException{
		// If the socket close throws, UsbNetControlTransmit is not destroyed and the exception
		// reaches the caller.
		try{
			if(null!=mControlSocket){
				mControlSocket.close();
			}
			UsbNetControlTransmit utransmit=UsbNetControlTransmit.getInstance();
			utransmit.destroy();
		}catch(IOException e){
			throw e;
		}
	}

	/**
	 * These four callbacks pass dispatcher events straight to the listener. Events are dropped
	 * while no listener is set.
	 */
	@Override
	public void onDataRequest(byte[] data) {
		if (mOnConnectionListener != null) {
			mOnConnectionListener.onDataRequest(data);
		}
	}

	@Override
	public void onDataRequestReponse(byte[] data) {
		if (mOnConnectionListener != null) {
			mOnConnectionListener.onDataReponse(data);
		}
	}

	@Override
	public void onRequestScreenSize() {
		if (null != mOnConnectionListener) {
			mOnConnectionListener.onRequestScreenSize();
		}
	}
	
	@Override
	public void onScreenSizeReceive(int width, int height) {
		if (null != mOnConnectionListener) {
			mOnConnectionListener.onScreenSizeReceive(width, height);
		}
	}
	
	public void setOnConnectionListener(Connection.OnConnectionListener listener) {
		mOnConnectionListener = listener;
	}
	
	/** 开始连接 */
	public void startConnect() {
		// Calls made while a worker thread still exists do nothing.
		if (null == mRequestThread) {
			mRequestThread = new RequestThread();
			mRequestThread.start();
		}
	}
	
	/** 停止连接 */
	public void stopConnect() throws IOException {
		// Cleared first so that a ping result still in the queue does not schedule another ping.
		// interrupt() only ends sleeps; closing the socket is what ends a blocked receive, which
		// RequestThread then catches.
		mIsConnecting = false;
		if (mRequestThread != null) {
			mRequestThread.quit();
			mRequestThread = null;
		}
		closeSocket();
	}
	
	public class RequestThread extends Thread{
		
		private boolean isRunning = true;
		private RequestThread() {
		}
		public void quit() {
			isRunning = false;
			interrupt();
		}
		@Override
		public void run() {
			int failCount = 0;
			// The loop repeats only while the ARP table is empty. In that case it tries up to four
			// times, one second apart, and the fourth empty read reports DISCONNECT. Once entries
			// exist, the body runs once and the final break ends the thread.
			while (isRunning) {
				mHostIp = getAllIpLinkToHost();
				if(null==mIpList || mIpList.isEmpty()){
					failCount++;
					if (failCount > 3) {
						setState(SocketConnectState.DISCONNECT);
						break;
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						setState(SocketConnectState.DISCONNECT);
						break;
					}
					continue;
				}
				
				// The round-robin choice above is overwritten here. Hosts are always tried from
				// index 0, each with a 2 second connect timeout and a 10 ms pause between them.
				mIsConnecting = false;
				for(int i = 0; i < mIpList.size(); i++) {
					mHostIp = mIpList.get(i);
					if (!TextUtils.isEmpty(mHostIp)) {
						try{ 
							mControlSocket.doConnect(mHostIp, TAG_CONTROL_CHANNEL);
							mIsConnecting = true;
						} catch(Exception e) {
							mIsConnecting = false;
						}
						if (mIsConnecting) {
							break;
						}
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						// An interrupt during the pause ends the search; mIsConnecting, still
						// false, then leads to DISCONNECT.
						break;
					}
				}
				
				if(mIsConnecting){
					UsbNetControlTransmit utransmit=UsbNetControlTransmit.getInstance();
					utransmit.setOutputStream(mControlSocket.getOutputStream());
					setState(SocketConnectState.CONNECTED);
					mStateHandler.sendEmptyMessageDelayed(WHAT_ID_PING_HOST_START, PING_INTERVAL); 
					try {
						// Blocks until the peer closes, a bad frame length arrives, or an I/O
						// error occurs. Any of these ends in DISCONNECT, which closes the socket.
						mControlSocket.receive(mDispatcherEngine);
					} catch (IOException e) {
					}
					mIsConnecting = false;
					setState(SocketConnectState.DISCONNECT);
				}else{
					setState(SocketConnectState.DISCONNECT);
				}
				break;
			}
			// Clearing the reference lets a later startConnect() create a fresh thread. stopConnect()
			// lets go of the thread at once, so one that ends after it leaves a newer thread's
			// reference in place.
			if (mRequestThread == this) {
				mRequestThread = null;
			}
		}
	}

	/**
	 * The remaining dispatcher callbacks are not used on this link and ignore their arguments.
	 */
	@Override
	public void onIsTvDataOutput(boolean isOen) {
		
	}

	@Override
	public void onReceiveCarTypeData(String jsonData, String carType, boolean isReset) {

	}

	@Override
	public void onSetGpsStatus(boolean enableGps, int timeInterval,
			boolean globleSatellite) {
		
	}

	@Override
	public void onRequsetCarTypeInfo(boolean isChange) {
		
	}

	@Override
	public void onSetTtsOutputStyle(int style, boolean vehicleCtrl) {
		
	}

	@Override
	public void onPhoneInfoReceive(int phoneOSType) {
		
	}
}
