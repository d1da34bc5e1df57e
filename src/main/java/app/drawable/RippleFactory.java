/*
 * Builds a ripple drawable whose mask is a white oval inset by rippleInset on every side, so the
 * ripple is confined to a circle. There is no content layer, so nothing is drawn at rest. The
 * ripple color comes from the theme's rippleColor attribute; createRipple simply delegates to
 * buildRipple.
 */
package app.drawable;

import galrero.aplications.com.button.R;

import compat.ContextHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import attrs.AttributeResolver;

public abstract class RippleFactory {
    public static Drawable createRipple(Context context, int rippleInset) {
        return buildRipple(context, rippleInset);
    }

    private static Drawable buildRipple(Context context, int rippleInset) {
        GradientDrawable content = new GradientDrawable();
        content.setColor(Color.WHITE);
        content.setShape(GradientDrawable.OVAL);

        InsetDrawable ripple = new InsetDrawable(content,
                rippleInset, rippleInset, rippleInset, rippleInset);

        ColorStateList fallbackColors = ColorStateList.valueOf(Color.TRANSPARENT);

        TypedValue sys = AttributeResolver.resolve(context, R.attr.rippleColor);
        ColorStateList sysColors = null;
        if (sys != null) {
            // A nonzero resourceId means the attribute points at a color resource, possibly a
            // state list; otherwise data holds a literal color. When the attribute does not
            // resolve, the ripple is transparent.
            if (sys.resourceId != 0) {
                sysColors = ContextHelper.getColorStateList(context, sys.resourceId);
            } else {
                sysColors = ColorStateList.valueOf(sys.data);
            }
        }

        ColorStateList finalColors = (sysColors != null) ? sysColors : fallbackColors;

        return new RippleDrawable(finalColors, null, ripple);
    }
}
