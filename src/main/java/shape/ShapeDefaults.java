/*
 * Holds a single shared QG instance, created once at class initialization.
 */
package shape;

import com.google.android.gms.internal.ads.QG;

public abstract class ShapeDefaults {
    public static final QG DEFAULT = new QG();
}
