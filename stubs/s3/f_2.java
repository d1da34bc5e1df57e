// Stand-in for Firebase's app instance: its components, here only crash reporting.
package s3;

public final class f_2 {
    static final f_2 app = new f_2();
    final z3.c_2 crashlytics = new z3.c_2();

    public static f_2 c() {
        return app;
    }

    // The component of that type, or null when the app has none.
    public Object b(Class type) {
        return type == z3.c_2.class ? crashlytics : null;
    }
}
