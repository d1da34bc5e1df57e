// Stand-in for Google Mobile Ads' InterstitialAd: a() loads a local ad, b() shows it.
package Y1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.qa;

public abstract class a_2 {
    // The result reaches the callback on the main looper: the ad, or an error for an empty unit id.
    public static void a(Context context, String adUnitId, N1.d_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) callback.c(new N1.i_2());
            else callback.e(new qa());
        });
    }

    public abstract void b(Activity activity);
}
