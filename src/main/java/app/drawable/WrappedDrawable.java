/*
 * Drawable wrapper that forwards bounds, state, alpha, color filter, tint and shape to the
 * ShapedDrawable in its WrappedDrawableState. It draws that drawable only while the state's
 * enabled flag is set, and onStateChange recomputes the flag from RippleStates.shouldDraw, so
 * visibility follows the view's state. Drawables created from the same constant state share it
 * until mutate gives this one a copy.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import shape.ShapeAppearanceModel;
import shape.Shapeable;

import tint.TintAwareDrawable;

public final class WrappedDrawable extends Drawable implements Shapeable, TintAwareDrawable {
    public WrappedDrawableState state;

    public WrappedDrawable(WrappedDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.enabled) {
            state.drawable.draw(canvas);
        }
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Always true, so the view delivers every state change that may toggle enabled.
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * Each call makes a fresh copy, including a new inner drawable, with no check for an earlier
     * mutate.
     */
    @Override
    public Drawable mutate() {
        state = new WrappedDrawableState(state);
        return this;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        state.drawable.setBounds(bounds);
    }

    /**
     * The parameter shadows the field, so the holder is reached through this.state. The result is
     * true when either the inner drawable or the enabled flag changed, which asks for a redraw.
     */
    @Override
    public boolean onStateChange(int[] state) {
        boolean result = super.onStateChange(state);
        if (this.state.drawable.setState(state)) {
            result = true;
        }
        boolean newEnabledState = RippleStates.shouldDraw(state);
        if (this.state.enabled != newEnabledState) {
            this.state.enabled = newEnabledState;
            return true;
        }
        return result;
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        state.drawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public void setTint(int tintColor) {
        state.drawable.setTint(tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        state.drawable.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        state.drawable.setTintMode(tintMode);
    }
}
