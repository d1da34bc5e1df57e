// Stand-in for Google Mobile Ads' banner view (AdView): b() shows a plain "Ad" banner of the set size.
package N1;

import ads.BannerSize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class f_2 extends FrameLayout {
    public BannerSize size;

    public f_2(Context context) {
        super(context);
    }

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A local banner needs no ad unit.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerSize size) {
        this.size = size;
    }

    // Load: the banner is the size in dp, or wraps its text when no size was set (layout views).
    public void b(d_2 request) {
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(ad, size == null ? new LayoutParams(-2, -2)
                : new LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }

    // Pause and resume: a local banner has no refresh to stop or restart.
    public void c() {
    }

    public void d() {
    }

    // Destroy.
    public void a() {
        removeAllViews();
    }
}
