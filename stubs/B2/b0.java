// Stand-in for UMP's consent information access: u is the shared instance, t the consent state.
// Built from a consent state, it is the privacy-options retry's success listener, which ends the retry.
package B2;

import android.content.Context;

public final class b0 implements SuccessListener {
    public static b0 u;
    public final c0_2 t;

    public b0(Context context) {
        t = (c0_2) c_2.b(context).z.a_4();
    }

    public b0(c0_2 t) {
        this.t = t;
    }

    @Override
    public void onSuccess() {
        t.c(false);
    }
}
