// Stand-in for Google Mobile Ads' interstitial client: H3 sets the full-screen callback.
package T1;

import android.os.RemoteException;

public final class J_2 {
    public s_2 a;

    public void H3(s_2 callback) throws RemoteException {
        a = callback;
    }
}
