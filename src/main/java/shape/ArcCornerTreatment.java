/*
 * Builds a rounded corner as a quarter arc in a square whose side is twice radius times
 * interpolation. The arc runs from the middle of the square's left side to the middle of its top,
 * and a matching shadow operation is added.
 */
package shape;

import corner.CornerTreatment;

public final class ArcCornerTreatment extends CornerTreatment {

    public ArcCornerTreatment() {
    }

    @Override // corner.CornerTreatment
    public final void getCornerPath(ShapePath shapePath, float interpolation, float radius) {
        shapePath.reset(interpolation * radius, 180.0f, 90.0f);
        float diameter = 2.0f * radius * interpolation;
        ArcPathOperation arcPathOperation = new ArcPathOperation(0.0f, 0.0f, diameter, diameter);
        arcPathOperation.startAngle = 180.0f;
        arcPathOperation.sweepAngle = 90.0f;
        shapePath.operations.add(arcPathOperation);
        ArcShadowOperation arcShadowOperation = new ArcShadowOperation(arcPathOperation);
        // After reset the start angle already equals 180, so this adds no joining shadow arc.
        shapePath.addShadowArc(180.0f);
        shapePath.shadowOperations.add(arcShadowOperation);
        shapePath.startAngle = 270.0f;
        float center = (0.0f + diameter) * 0.5f;
        float arcRadius = (diameter - 0.0f) / 2.0f;
        double d = 270.0f;
        // With radius 10 and interpolation 1 the diameter is 20, so the end point is about (10,
        // 0), the top of the arc.
        shapePath.endX = (((float) Math.cos(Math.toRadians(d))) * arcRadius) + center;
        shapePath.endY = (arcRadius * ((float) Math.sin(Math.toRadians(d)))) + center;
    }

    public ArcCornerTreatment(int i) {
    }
}
