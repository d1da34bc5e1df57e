// Stand-in for UMP's consent information update, decided locally: consent is obtained without a
// form, the privacy options form is readied and success is reported. It cannot fail.
package B2;

import android.app.Activity;

public final class g0_2 implements Runnable {
    public final c_2 loader;
    public final SuccessListener success;

    public g0_2(c_2 loader, Activity activity, Z0.d_2 params, SuccessListener success, FailureListener failure, int kind) {
        this.loader = loader;
        this.success = success;
    }

    @Override
    public void run() {
        ((c0_2) loader.z.a_4()).a.edit().putBoolean("consent", true).apply();
        new h_2((o_2) loader.x.a_4(), 1).run();
        success.onSuccess();
    }
}
