// Stand-in for Google Mobile Ads' service connection. The local service has no status to report and
// runs no mediation adapters, so it keeps neither registration.
package T1;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Wa;

public final class a0_2 {
    public void h1(C0_2 statusListener) throws RemoteException {
    }

    public void j1(Wa adapterCreator) {
    }
}
