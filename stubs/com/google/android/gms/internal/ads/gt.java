// Stand-in for Google Mobile Ads' mediation listener: u is the adapter listener it reports to.
package com.google.android.gms.internal.ads;

public final class gt implements Z1.j {
    public db u;
}
