package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback binder that a client of the car transfer service registers with
 * {@link IAliTransferService#registerCallback}; the service side calls back through it.
 */
public interface TransferCallback extends IInterface {
    abstract class TransferCallbackStub extends Binder implements TransferCallback {
        public static final String DESCRIPTOR = "com.yunos.carkitsdk.ITransferCallback";

        public TransferCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local callback when it lives in this process, else a proxy to the remote one. */
        public static TransferCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TransferCallback) {
                return (TransferCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static final class Proxy implements TransferCallback {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
