// Stand-in for Google Mobile Ads' mediation adapter listener.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface db {
    // The ad closed.
    void c() throws RemoteException;

    // The ad opened.
    void q() throws RemoteException;
}
