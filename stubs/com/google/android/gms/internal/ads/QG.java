// Stand-in for the shared library class that ShapeDefaults holds one instance of; nothing reads it.
package com.google.android.gms.internal.ads;

public final class QG {
}
