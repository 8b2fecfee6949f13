/*
 * Describes one file transfer, upload or download, with its sizes, start time, status and error
 * code, and passes it between processes as a Parcel. The two field constructors differ: one takes
 * the upload flag, while the other always sets upload to false and takes an error code. Progress
 * is never written to the Parcel, so a rebuilt copy reads it as 0.
 */
package com.yunos.carkitsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferInfo implements Parcelable {

	public final String fileName;                   //文件名
	
	public final String filePath;                   //文件路径
	
	public long transferredBytes;                   //已传输字节数
	
	public final boolean upload;                    //上传或下载
	
	public long totalBytes;                         //总字节数
	
	public final long startTime;                    //开始传输时间
	
	public final long fileSize;                     //文件大小
	
	public int status;                              //当前状态(5:传输成功)
	
	public final int transferId;                    //传输ID
	
	public int errorCode;                           //错误码
	
	public int progress;                            //进度(不写入Parcel)
	
	public final String mimeType;                   //MIME类型
	
	public int flags;                               //标记
	
	/**
	 * Fields not passed in here (transferredBytes, status, errorCode, progress and flags) keep
	 * their default of 0.
	 */
	public TransferInfo(String fileName, String filePath, boolean upload, long totalBytes, long startTime,
                        long fileSize, int transferId, String mimeType) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.upload = upload;
		this.totalBytes = totalBytes;
		this.startTime = startTime;
		this.fileSize = fileSize;
		this.transferId = transferId;
		this.mimeType = mimeType;
	}

    /**
     * Builds a download entry: upload is fixed to false, and transferredBytes, status, progress
     * and flags stay 0.
     */
    public TransferInfo(String fileName, String filePath, long totalBytes, long startTime,
                        long fileSize, int transferId, int errorCode, String mimeType) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.upload = false;
        this.totalBytes = totalBytes;
        this.startTime = startTime;
        this.fileSize = fileSize;
        this.transferId = transferId;
        this.errorCode = errorCode;
        this.mimeType = mimeType;
    }

    /**
     * Only status 5 counts as completed, so a new instance with status 0 reads as not completed.
     */
    public final boolean isCompleted() {
        return status == 5;
    }

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(filePath);
		dest.writeLong(transferredBytes);
		dest.writeInt(upload ? 1 : 0);
		dest.writeLong(totalBytes);
		dest.writeLong(startTime);
		dest.writeLong(fileSize);
		dest.writeInt(status);
		dest.writeInt(transferId);
		dest.writeInt(errorCode);
		dest.writeString(mimeType);
		// The flags parameter shadows the field, so this.flags is needed to write the stored
		// marker rather than the Parcelable write flags.
		dest.writeInt(this.flags);
	}

	public static final Parcelable.Creator<TransferInfo> CREATOR = new Parcelable.Creator() {
		@Override
		public final TransferInfo createFromParcel(Parcel source) {
			return new TransferInfo(source);
		}

		@Override
		public final TransferInfo[] newArray(int size) {
			return new TransferInfo[size];
		}
	};


	public TransferInfo(Parcel in) {
		fileName = in.readString();
		filePath = in.readString();
		transferredBytes = in.readLong();
		upload = in.readInt() > 0;
		totalBytes = in.readLong();
		startTime = in.readLong();
		fileSize = in.readLong();
		status = in.readInt();
		transferId = in.readInt();
		errorCode = in.readInt();
		mimeType = in.readString();
		// Reads mirror writeToParcel one for one, so a new field must go at the same position in
		// both or every later value shifts.
		flags = in.readInt();
	}
}
