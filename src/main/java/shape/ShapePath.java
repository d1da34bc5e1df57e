/*
 * Records a shape outline as path operations plus a parallel list of shadow operations, and tracks
 * the current end point and facing angle. lineTo and corner treatments append to both lists, and
 * addShadowArc inserts a turning arc when the angle changes. applyToPath replays the outline into
 * an Android Path.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePath {
    public final ArrayList operations = new ArrayList();
    public final ArrayList shadowOperations;
    public float startX;
    public float startY;
    public float startAngle;
    public float endX;
    public float endY;
    public float endAngle;

    public ShapePath() {
        this.shadowOperations = new ArrayList();
        // Starts at the origin facing 270, with an end angle of 270.
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void addShadowArc(float angle) {
        float current = this.startAngle;
        if (current == angle) {
            return;
        }
        // This is the turn from the current angle to the target, kept within 0 to 360: going from
        // 270 to 0 gives 90. Turns over 180, such as 0 to 270, add nothing and leave startAngle
        // unchanged.
        float sweep = ((angle - current) + 360.0f) % 360.0f;
        if (sweep > 180.0f) {
            return;
        }
        float x = this.endX;
        // The arc's box collapses to the single current end point.
        ArcPathOperation arcPathOperation = new ArcPathOperation(x, this.endY, x, this.endY);
        arcPathOperation.startAngle = this.startAngle;
        arcPathOperation.sweepAngle = sweep;
        this.shadowOperations.add(new ArcShadowOperation(arcPathOperation));
        this.startAngle = angle;
    }

    public final void applyToPath(Matrix matrix, Path path) {
        ArrayList arrayList = this.operations;
        int size = arrayList.size();
        // Each entry must be a PathOperation, or the cast fails.
        for (int i = 0; i < size; i++) {
            ((PathOperation) arrayList.get(i)).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LinePathOperation linePathOperation = new LinePathOperation();
        linePathOperation.x = x;
        linePathOperation.y = y;
        this.operations.add(linePathOperation);
        // This is built before endX and endY move, because the edge runs from the old end point to
        // (x, y).
        EdgePathOperation edgePathOperation = new EdgePathOperation(linePathOperation, this.endX, this.endY);
        float shadowAngle = edgePathOperation.getAngle() + 270.0f;
        float nextAngle = edgePathOperation.getAngle() + 270.0f;
        addShadowArc(shadowAngle);
        this.shadowOperations.add(edgePathOperation);
        this.startAngle = nextAngle;
        this.endX = x;
        this.endY = y;
    }

    public final void reset(float y, float angle, float sweep) {
        this.startX = 0.0f;
        this.startY = y;
        this.endX = 0.0f;
        this.endY = y;
        this.startAngle = angle;
        this.endAngle = (angle + sweep) % 360.0f;
        this.operations.clear();
        this.shadowOperations.clear();
    }
}
