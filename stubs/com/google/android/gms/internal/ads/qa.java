// Stand-in for Google Mobile Ads' loaded interstitial: a plain dialog showing "Ad". Showing reports
// shown and impression, a click on "Ad" reports a click, closing the dialog reports the dismissal.
package com.google.android.gms.internal.ads;

import T1.J_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

public final class qa extends Y1.a_2 {
    public final J_2 c = new J_2();

    @Override
    public void b(Activity activity) {
        N1.q_2 callback = c.a != null ? c.a.a : new N1.q_2() {
        };
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setOnClickListener(v -> callback.a());
        new AlertDialog.Builder(activity).setView(ad).setNegativeButton("Close", null)
                .setOnDismissListener(d -> callback.b()).show();
        callback.f();
        callback.d();
    }
}
