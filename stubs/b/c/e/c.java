/* Stand-in for the voice assistant's obfuscated AIDL callback interface b.c.e.c: the assistant gets each result Bundle through V. */
package b.c.e;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface c extends IInterface {
    void V(Bundle bundle) throws RemoteException;
}
