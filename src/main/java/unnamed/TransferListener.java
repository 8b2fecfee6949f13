package unnamed;

import com.yunos.carkitsdk.TransferInfo;

/**
 * Told how a file transfer with the car goes: each status change of a file being received or
 * sent.
 */
public interface TransferListener {
    void onRecevieFileStatus(TransferInfo info);

    void onSendFileStatus(TransferInfo info);
}
