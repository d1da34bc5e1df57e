/*
 * Constant state for WrappedDrawable. Copying it clones the inner drawable through that drawable's
 * own constant state, so drawables made by newDrawable do not share it.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import shape.ShapedDrawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
    public ShapedDrawable drawable;
    public boolean enabled;

    public WrappedDrawableState(WrappedDrawableState orig) {
        drawable = (ShapedDrawable) orig.drawable.drawableState.newDrawable();
        enabled = orig.enabled;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        return new WrappedDrawable(new WrappedDrawableState(this));
    }

    /**
     * Leaves drawable null until it is assigned.
     */
    public WrappedDrawableState() {}
}
