/*
 * Takes a font load result and pushes it into the TypefaceTarget held by a TextViewHolder,
 * refreshing the target only when the typeface really changed. When loading fails, the typeface
 * given to the constructor is used instead.
 */
package app.font;

import callbacks.CornerTreatment;

import android.graphics.Typeface;

import holders.TextViewHolder;

import textlayout.TypefaceTarget;

public final class PendingFontCallback extends CornerTreatment {
    public final Typeface typeface;
    public final TextViewHolder holder;
    public boolean cancelled;

    public PendingFontCallback(TextViewHolder textViewHolder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = textViewHolder;
    }

    @Override
    public final void onFontRequestFailed(int i) {
        // Once cancelled is true, neither callback touches the target, so any result that arrives
        // after that is dropped.
        if (!this.cancelled) {
            TypefaceTarget typefaceTarget = (TypefaceTarget) this.holder.target;
            if (typefaceTarget.updateTypeface(this.typeface)) {
                typefaceTarget.refresh(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z3) {
        if (!this.cancelled) {
            TypefaceTarget typefaceTarget = (TypefaceTarget) this.holder.target;
            if (typefaceTarget.updateTypeface(typeface)) {
                typefaceTarget.refresh(false);
            }
        }
    }
}
