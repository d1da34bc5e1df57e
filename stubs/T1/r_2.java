// Stand-in for Google Mobile Ads' client singleton: c is its flag store.
package T1;

import com.google.android.gms.internal.ads.T7;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final T7 c = new T7();
}
