/*
 * Draws the shadow of one arc segment as a radial-gradient wedge, using colors, paints and a
 * scratch path taken from the shadow renderer. A negative sweep counts as concave and is shaded
 * inside the arc's box. Otherwise the box grows by the shadow size and the arc's own wedge is
 * clipped out.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowOperation extends ShapePathOperation {
    public final ArcPathOperation arc;

    public ArcShadowOperation(ArcPathOperation pathArc) {
        this.arc = pathArc;
    }

    @Override // shape.ShapePathOperation
    public final void draw(Matrix matrix, shadow.ShadowRenderer shadowRenderer, int shadowSize, Canvas canvas) {
        ArcPathOperation arcPathOperation = this.arc;
        float startAngle = arcPathOperation.startAngle;
        float sweepAngle = arcPathOperation.sweepAngle;
        RectF rectF = new RectF(arcPathOperation.left, arcPathOperation.top, arcPathOperation.right, arcPathOperation.bottom);
        boolean concave = sweepAngle < 0.0f;
        Path path = shadowRenderer.arcPath;
        // Static arrays shared by every draw call and overwritten here, so their contents hold
        // only for this draw.
        int[] colors = shadow.ShadowRenderer.colors;
        if (concave) {
            colors[0] = 0;
            colors[1] = shadowRenderer.endColor;
            colors[2] = shadowRenderer.middleColor;
            colors[3] = shadowRenderer.startColor;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            float inset = -shadowSize;
            // A negative inset grows the box by shadowSize on each side; for example, a box 20
            // wide becomes 30 wide, with radius 15.
            rectF.inset(inset, inset);
            colors[0] = 0;
            colors[1] = shadowRenderer.startColor;
            colors[2] = shadowRenderer.middleColor;
            colors[3] = shadowRenderer.endColor;
        }
        float radius = rectF.width() / 2.0f;
        // Returning here keeps a zero or negative radius out of the division below.
        if (radius <= 0.0f) {
            return;
        }
        float[] positions = shadow.ShadowRenderer.positions;
        // Puts the first colored stop at the original arc edge: with shadowSize 5 and radius 15
        // this gives 0.667 (10/15), and stop 2 falls halfway to the rim at 0.833.
        positions[1] = 1.0f - (shadowSize / radius);
        positions[2] = ((1.0f - positions[1]) / 2.0f) + positions[1];
        RadialGradient radialGradient = new RadialGradient(rectF.centerX(), rectF.centerY(), radius, colors, positions, Shader.TileMode.CLAMP);
        Paint paint = shadowRenderer.shadowPaint;
        paint.setShader(radialGradient);
        canvas.save();
        canvas.concat(matrix);
        // Scales vertically by the box's height-to-width ratio so the circular gradient fits a
        // non-square box.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!concave) {
            // Clipping out the wedge stops the shadow from painting over the shape's own area.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, shadowRenderer.pathPaint);
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
