// Stand-in for Material's MaterialAttributes.resolve.
package attrs;

import android.content.Context;
import android.util.TypedValue;

public final class AttributeResolver {
    // The theme's value of attr, or null when the theme does not set it.
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
