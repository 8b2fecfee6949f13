/*
 * Holds one TCP socket and reads length-prefixed frames from it, passing each valid frame and its
 * tag to a DispatcherEngine. doConnect must run before receive, since it opens the streams and
 * allocates the buffers that receive uses. receive blocks until the stream fails, an out-of-range
 * length arrives, or close clears mIsReceiving. Only on the length case does it close the socket
 * itself.
 */
package com.autonavi.link.adapter.client.usbnet.socket;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.link.adapter.endian.EndianConversion;
import com.autonavi.link.adapter.endian.LittleEndianInputStream;
import com.autonavi.link.adapter.engine.DispatcherEngine;
import com.autonavi.link.adapter.protocol.PacketUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketClient{
	public Socket mSocket = null;
	/**读数据管道*/
    public InputStream mConIs;
    /**写数据管道*/
    public OutputStream mConOs;
    /** 数据最大缓存大小*/
	private static final int DEFAULT_BUF_SIZE=1*512*1000;
	
    private boolean mIsReceiving = false;
    private ByteArrayOutputStream mDataStream;
    private byte[] mBuf;
    private byte[] mPacketData;
    
    private static final int MSG_WHAT_DISCONNET = 111;
    @SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler(Looper.getMainLooper()){
    	@Override
    	public void handleMessage(Message msg) {
    		if (msg.what == MSG_WHAT_DISCONNET) {
    			mHandler.removeMessages(101);
    			try {
					close();
				} catch (IOException e) {
					
				}
    		}
    	}
    };
    
	public void close() throws IOException{
		// Clearing the flag stops receive after its current frame. If a close throws, the fields
		// are not nulled.
		mIsReceiving = false;
		try {
			if(mConOs!=null){
				mConOs.close();
			}
			if(mConIs!=null){
				mConIs.close();
			}
			if(mSocket!=null){
				mSocket.close();
			}
		} catch (IOException e) {
			throw e;
		}
		mSocket =null;
		mConOs = null;
		mConIs = null;
	}
	public void doConnect(String ip,int port) throws IOException{
		// A fresh socket and fresh 512000-byte buffers are made on each call.
		mSocket = new Socket();
		mSocket.setOOBInline(true);
		mSocket.setKeepAlive(true);
        InetSocketAddress socketAddress = new InetSocketAddress(ip, port);
        mSocket.connect(socketAddress, 2000);
        mConIs = mSocket.getInputStream();
        mConOs = mSocket.getOutputStream();
        mDataStream = new ByteArrayOutputStream(DEFAULT_BUF_SIZE);
        mBuf = new byte[DEFAULT_BUF_SIZE];
	}
	public OutputStream getOutputStream(){
		return mConOs;
	}

	public void receive(DispatcherEngine dispatcherEngine)throws IOException{
		mIsReceiving = true;
		BufferedInputStream bis = new BufferedInputStream(mConIs, DEFAULT_BUF_SIZE);
		LittleEndianInputStream  ledis= new LittleEndianInputStream(bis);
		// Frame layout: a 4-byte length, then that many bytes. A length of 10 gives a 14-byte
		// mPacketData.
		int packetLength, offset = 0, readlen;
		while (mIsReceiving) {
			try {
				packetLength = ledis.readInt();
				// Zero, negative or oversized lengths end the loop and fall through to close().
				if (packetLength > DEFAULT_BUF_SIZE || packetLength <=0) {
					break;
				}
				offset = 0;
				// The length is written back low byte first, so mPacketData holds the frame
				// exactly as received, prefix included.
				mDataStream.reset();
				mDataStream.write(packetLength & 0xff);
				mDataStream.write((byte) (packetLength >>> 8));
				mDataStream.write((byte) (packetLength >>> 16));
				mDataStream.write((byte) (packetLength >>> 24));
				while ((packetLength - offset) > 0) {
					// Reads from bis, the same buffer that ledis wraps, so no bytes are skipped
					// between length and payload. A -1 leaves the frame short, for isPacketValid
					// to judge.
					readlen = bis.read(
							mBuf,
							0,
							((packetLength - offset) > DEFAULT_BUF_SIZE ? DEFAULT_BUF_SIZE
									: (packetLength - offset)));
					if (readlen == -1)
						break;
					mDataStream.write(mBuf, 0, readlen);
					offset += readlen;
				}
				mPacketData = mDataStream.toByteArray();
				// The tag is read from bytes 6 and 7 of the full frame, that is bytes 2 and 3
				// after the length. Invalid frames, those shorter than 8 bytes among them, are
				// skipped first.
				if (!PacketUtil.isPacketValid(mPacketData)) {
					continue;
				}
				int tag = EndianConversion.little_bytesToInt(new byte[] {
						mPacketData[6],
						mPacketData[7] });
				dispatcherEngine.doInputData(mPacketData, tag);
			} catch (IOException e) {
				// A rethrown error skips close() below; the caller closes the socket through its
				// DISCONNECT state.
				throw e;
			}
		}
		close();
	}
}
