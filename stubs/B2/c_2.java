// Stand-in for UMP's per-app components: x provides the privacy form loader (o_2), z the consent
// state (c0_2); v runs consent updates on the main thread.
package B2;

import android.content.Context;

import java.util.concurrent.Executor;

public final class c_2 {
    static c_2 instance;
    public final Context app;
    public final Executor v = I_2.a::post;
    public final W_2 x = new W_2(new o_2());
    public final W_2 z;

    c_2(Context app) {
        this.app = app;
        z = new W_2(new c0_2(this, app.getSharedPreferences("pref", 0)));
    }

    public static synchronized c_2 b(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new c_2(app);
        return instance;
    }
}
