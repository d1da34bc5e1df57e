// Stand-in for Google Mobile Ads' start-up manager. Start-up is local: p() finishes it and tells
// the waiting listeners.
package T1;

import android.content.Context;

import java.util.ArrayList;

public final class D0_2 {
    static D0_2 instance;
    // a guards b, c and e; d serialises the start-up itself.
    public final Object a = new Object();
    public final Object d = new Object();
    public boolean b;
    public boolean c;
    public final ArrayList<InitListener> e = new ArrayList<>();
    public a0_2 f;

    public static synchronized D0_2 f() {
        if (instance == null) instance = new D0_2();
        return instance;
    }

    // Connects to the ads service.
    public void a(Context context) {
        if (f == null) f = new a0_2();
    }

    // Marks start-up done and tells the waiting listeners; the caller holds a.
    public void d() {
        b = false;
        c = true;
        for (InitListener listener : e) listener.onInitialized();
        e.clear();
    }

    public void p(Context context) {
        synchronized (a) {
            d();
        }
    }
}
