// Stand-in for Play Core's AppUpdateManager. No update is ever published: a() answers
// UPDATE_NOT_AVAILABLE (1), so no update is ever started (c) or downloaded to complete (d).
package j3;

import I2.o_2;

import java.util.HashSet;

public final class e_2 {
    public final Listeners b = new Listeners();

    // The update info: its availability.
    public o_2 a() {
        return new o_2(1);
    }

    public void c() {
    }

    public void d() {
    }

    // The install-state listeners; without an update no install state reaches them.
    public static final class Listeners {
        public final HashSet<f.a_2> registered = new HashSet<>();

        public void a(f.a_2 listener) {
            registered.add(listener);
        }

        public void b(f.a_2 listener) {
            registered.remove(listener);
        }
    }
}
