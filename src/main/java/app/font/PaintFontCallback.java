/*
 * Passes a CornerTreatment callback on, but first applies a font that arrives later to one
 * particular TextPaint through TextAppearance.applyFontToPaint. applyFontAsync creates one of
 * these for its asynchronous path, tied to the paint it was given.
 */
package app.font;

import callbacks.CornerTreatment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintFontCallback extends CornerTreatment {
    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final CornerTreatment callback;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, CornerTreatment cornerTreatment) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = cornerTreatment;
    }

    @Override
    public final void onFontRequestFailed(int i) {
        // Failures are only passed through, so the paint keeps the fallback typeface that was
        // applied before the load started.
        this.callback.onFontRequestFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z3) {
        TextPaint textPaint = this.paint;
        this.textAppearance.applyFontToPaint(this.context, textPaint, typeface);
        this.callback.onFontRetrieved(typeface, z3);
    }
}
