package A1;

import galrero.aplications.com.button.activity.MainActivity;

/**
 * The in-app update helper: u is the update manager, w the install-state listener, which completes
 * an update once it is downloaded.
 */
public final class b_2 implements f.a_2 {
    public final j3.e_2 u = new j3.e_2();
    public final f.a_2 w = this;

    public b_2(MainActivity activity) {
    }

    // 11 is DOWNLOADED.
    @Override
    public void a(int status) {
        if (status == 11) u.d();
    }
}
