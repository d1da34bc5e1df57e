/*
 * Passes a FontRequestCallback result on to a CornerTreatment callback and records the outcome on
 * the shared TextAppearance. TextAppearance.loadFontAsync creates one of these for each font load
 * it cannot finish at once.
 */
package app.font;

import callbacks.CornerTreatment;

import android.graphics.Typeface;

import compat.FontRequestCallback;

public final class FontRequestCallbackWrapper extends FontRequestCallback {
    public final TextAppearance textAppearance;
    public final CornerTreatment callback;

    public FontRequestCallbackWrapper(TextAppearance textAppearance, CornerTreatment cornerTreatment) {
        this.textAppearance = textAppearance;
        this.callback = cornerTreatment;
    }

    @Override
    public final void onTypefaceRequestFailed(int i) {
        // The font is marked resolved even on failure, so later loadFont calls return the cached
        // typeface instead of trying again.
        this.textAppearance.fontResolved = true;
        this.callback.onFontRequestFailed(i);
    }

    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        Typeface typeface2 = textAppearance.typeface;
        // The flag is false here, while the immediate path in loadFontAsync passes true.
        this.callback.onFontRetrieved(typeface2, false);
    }
}
