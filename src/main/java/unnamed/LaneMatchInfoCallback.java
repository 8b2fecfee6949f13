/*
 * Binder callback interface that carries lane-match and location-status updates across processes.
 * A receiving implementation extends Stub, whose onTransact reads each incoming Parcel and
 * dispatches it to the matching abstract method. Senders address each method by the transaction
 * codes declared at the bottom. Both sides must use the same DESCRIPTOR for the interface check to
 * pass.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.amap.ams.aidldefine.LaneMatchInfo;
import com.amap.ams.aidldefine.LocationStatus;

public interface LaneMatchInfoCallback extends IInterface {

    abstract class Stub extends Binder implements LaneMatchInfoCallback {

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only regular call codes are checked against DESCRIPTOR. System codes such as
            // INTERFACE_TRANSACTION lie outside the FIRST to LAST range and skip the check.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onLaneMatchInfo: {
                    LaneMatchInfo _arg0;
                    // A leading int flags whether a parcelable follows. Zero means the sender
                    // passed null; any other value means the object is read from the rest of the
                    // parcel.
                    if ((0 != data.readInt())) {
                        _arg0 = LaneMatchInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onLaneMatchInfo(_arg0);
                    // Writes the success header that the calling side reads back before it accepts
                    // the reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLocationStatus: {
                    LocationStatus _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = LocationStatus.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onLocationStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes that neither case recognises fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    public void onLaneMatchInfo(LaneMatchInfo mLaneMatchInfo) throws RemoteException;

    public void onLocationStatus(LocationStatus mLocationStatus) throws RemoteException;

    static final String DESCRIPTOR = "com.amap.ams.aidldefine.ILaneMatchInfoCallback";

    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION. The sending side must use the same numbering,
     * or calls land on the wrong method.
     */
    static final int TRANSACTION_onLaneMatchInfo = (IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_onLocationStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);
}
