// Stand-in for Crashlytics' controller: holds its background worker.
package D3;

import com.google.android.gms.internal.ads.wd;

public final class r_2 {
    public final wd e = new wd();
}
