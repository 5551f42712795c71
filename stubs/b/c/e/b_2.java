/* Stand-in for the voice assistant's obfuscated AIDL stub b.c.e.b_2: asInterface (a) gives the local callback or a proxy
   that transacts call 1 with the Bundle on the assistant's binder. The descriptor is a name chosen here. */
package b.c.e;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class b_2 {
    public static final String DESCRIPTOR = "com.huawei.hivoice.ISettingsCallback";

    private b_2() {
    }

    public static c a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof c ? (c) local : new Proxy(binder);
    }

    private static final class Proxy implements c {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void V(Bundle bundle) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(bundle != null ? 1 : 0);
                if (bundle != null) {
                    bundle.writeToParcel(data, 0);
                }
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
