/*
 * Reads a text appearance style's attributes once, then resolves a Typeface for it and applies
 * size, colors, shadow, letter spacing and typeface to a TextPaint. The typeface and fontResolved
 * fields are shared state: loadFont, resolveTypeface and the callback wrappers fill them in, and
 * once fontResolved is true loadFont returns the cached typeface. applyTextAppearance goes through
 * applyFontAsync. That method either loads the font resource right away, or applies a fallback now
 * and applies the real font later through PaintFontCallback when loadFontAsync finishes.
 */
package app.font;

import colors.ColorResources;

import compat.ResourcesCompatFonts;

import callbacks.CornerTreatment;

import compat.FontRequestCallback;

import styleables.StyleableAttrs;

import typefaceutils.ConfigurationTypefaces;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

/**
 * Represents the text appearance properties defined in a TextAppearance style.
 *
 */
public final class TextAppearance {

    public final String fontFamily;
    public final int fontResId;
    public final int typefaceIndex;
    public final int textStyle;
    /**
     * Set once a typeface has been settled, whether by a successful load, a fallback or a failure.
     */
    public boolean fontResolved = false;
    public Typeface typeface;
    public ColorStateList textColor;
    public float textSize;
    /**
     * Kept apart from letterSpacing so that a style without the attribute leaves the paint's own
     * spacing alone instead of forcing it to 0.
     */
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    @SuppressWarnings("ResourceType")
    public TextAppearance(Context context, int id) {
        // The numbers below are attribute indices within the styleable arrays.
        TypedArray textAppearance =
                context.obtainStyledAttributes(id, StyleableAttrs.textAppearanceAttrs);
        textSize = textAppearance.getDimension(0, 0);
        textColor =
                ColorResources
                        .getColorStateList(context, textAppearance, 3);
        ColorResources.getColorStateList(
                context, textAppearance, 4);
        ColorResources.getColorStateList(
                context, textAppearance, 5);
        textStyle = textAppearance.getInt(2, Typeface.NORMAL);
        typefaceIndex = textAppearance.getInt(1,
                1);
        // The font family is read from index 12 when the style sets it, and from index 10
        // otherwise. Both fontResId and fontFamily come from that same index.
        int fontFamilyId = textAppearance.hasValue(12)
                ? 12 : 10;
        // Stays 0 when the attribute is not a resource reference, and then only resolveTypeface
        // can settle the font.
        fontResId = textAppearance.getResourceId(fontFamilyId, 0);
        fontFamily = textAppearance.getString(fontFamilyId);
        textAppearance.getBoolean(14, false);
        shadowColor =
                ColorResources
                        .getColorStateList(context, textAppearance, 6);
        shadowDx = textAppearance.getFloat(7, 0);
        shadowDy = textAppearance.getFloat(8, 0);
        shadowRadius = textAppearance.getFloat(9, 0);
        textAppearance.recycle();

        TypedArray textAppearanceLetterSpacing = context.obtainStyledAttributes(id,
                StyleableAttrs.letterSpacingAttrs);
        hasLetterSpacing = textAppearanceLetterSpacing
                .hasValue(0);
        letterSpacing =
                textAppearanceLetterSpacing
                        .getFloat(0, 0);
        textAppearanceLetterSpacing.recycle();
    }

    /**
     * Keeps any typeface that is already set. Otherwise it tries the fontFamily name first, then
     * falls back to a built-in family chosen by typefaceIndex, with textStyle applied to that
     * fallback.
     */
    public final void resolveTypeface() {
        if (typeface == null) {
            // Try to create a Typeface from the font family attribute.
            if (fontFamily != null) {
                typeface = Typeface.create(fontFamily, textStyle);
            }
        }

        // If still null, try to create a Typeface using the typeface index.
        if (typeface == null) {
            // 1 is also the default the constructor reads, so a style without the attribute gets
            // sans-serif. Any value other than 1, 2 or 3 gets Typeface.DEFAULT.
            switch (typefaceIndex) {
                case 1: // SANS
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2: // SERIF
                    typeface = Typeface.SERIF;
                    break;
                case 3: // MONOSPACE
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }

            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public final Typeface loadFont(Context context) {
        if (fontResolved) {
            // Typeface has been previously resolved, return it.
            return typeface;
        }
        // A restricted context skips resource loading and goes straight to the fallback below.
        if (!context.isRestricted()) {
            try {
                typeface = ResourcesCompatFonts.getFont(context, fontResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Expected if it is not a font resource.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        // Also runs after a successful load, where it leaves the typeface as it is. It fills the
        // typeface in if it is still null because the resource gave null or threw.
        resolveTypeface();
        fontResolved = true;
        return typeface;
    }

    public final void loadFontAsync(Context context,
                              CornerTreatment callback) {
        // Both branches give typeface a value that can be handed back at once, but only loadFont
        // also marks it resolved.
        if (isFontResourceAvailable(context)) {
            loadFont(context);
        } else {
            resolveTypeface();
        }

        if (fontResId == 0) {
            // If it's not a real font resource, it can only be resolved by the typeface processing
            // above.
            fontResolved = true;
        }

        // If typeface has been resolved (by #loadFont or #resolveTypeface), return it in the
        // callback immediately.
        if (fontResolved) {
            callback.onFontRetrieved(typeface, true);
            return;
        }

        // Otherwise, if there is a fontResId, load the font resource and report the result
        // through the callback.
        try {
            // The wrapper stores the result on this object and marks it resolved before passing it
            // to callback.
            FontRequestCallback fontCallback = new FontRequestCallbackWrapper(this, callback);
            if (context.isRestricted()) {
                // A restricted context cannot load font resources.
                fontCallback.notifyFailure(-4);
            } else {
                ResourcesCompatFonts.loadFont(
                        context, fontResId, new TypedValue(), Typeface.NORMAL,
                        fontCallback,
                        false, false);
            }
        } catch (Resources.NotFoundException e) {
            fontResolved = true;
            // Any failure here still marks the font resolved, so later calls return the fallback
            // typeface instead of trying again. The numeric codes are passed to callback as they
            // are.
            callback.onFontRequestFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontResolved = true;
            callback.onFontRequestFailed(-3);
        }
    }

    /**
     * Return whether or not dynamic font resource is available to retrieve on the given context.
     */
    public final boolean isFontResourceAvailable(Context context) {
        // With no resource id there is nothing to load. Otherwise the font is requested without a
        // callback, and it counts as available only if that call returns a non-null result.
        if (fontResId != 0) {
            Typeface typeface = null;
            if (!context.isRestricted()) {
                typeface = ResourcesCompatFonts.loadFont(
                        context, fontResId, new TypedValue(), Typeface.NORMAL,
                        null, false, true);
            }
            return typeface != null;
        }
        return false;
    }

    public final void applyTextAppearance(Context context, TextPaint textPaint,
                                    CornerTreatment callback) {
        // The font is started first, but the colors and shadow below are set right away and do not
        // wait for an asynchronous font.
        applyFontAsync(context, textPaint, callback);

        // Colors follow the paint's drawableState, fall back to the list's default color, and fall
        // back to black when no text color is declared.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        final int shadowColorValue =
                shadowColor != null
                        ? shadowColor.getColorForState(
                        textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
    }

    public final void applyFontAsync(Context context, TextPaint textPaint,
                                      CornerTreatment callback) {
        if (isFontResourceAvailable(context)) {
            // Handle synchronously if the font resource is available.
            Typeface typeface = loadFont(context);
            applyFontToPaint(context, textPaint, typeface);
        } else {
            // The fallback is applied now so text can draw at once. loadFontAsync later gives the
            // real font to this same paint through PaintFontCallback.
            resolveTypeface();
            applyFontToPaint(context, textPaint, typeface);
            loadFontAsync(
                    context, new PaintFontCallback(this, context, textPaint, callback));
        }
    }

    public final void applyFontToPaint(Context context, TextPaint paint, Typeface typeface) {
        Typeface resolveConfigTypeface =
                ConfigurationTypefaces.adjustForConfiguration(context.getResources().getConfiguration(), typeface);
        if (resolveConfigTypeface != null) {
            typeface = resolveConfigTypeface;
        }
        paint.setTypeface(typeface);

        // Style bits that textStyle asks for but the typeface lacks are faked. For example, with
        // textStyle BOLD_ITALIC (3) and a bold typeface (style 1), fakeStyle is 2, so there is no
        // fake bold but a -0.25 skew for italic.
        int fakeStyle = textStyle & ~typeface.getStyle();
        paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        paint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0f);

        paint.setTextSize(textSize);
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }
}
