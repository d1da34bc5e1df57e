/*
 * Holds one treatment and one size per corner plus one treatment per edge, and converts between
 * this data and ShapeAppearanceBuilder. Builders come from theme styles through fromAttributes and
 * createFromStyle. These resolve each corner's values with fallbacks to shared ones, and
 * readCornerSize turns a single styled value into an absolute or relative size. isRoundRect tests
 * whether the shape reduces to a plain rounded rectangle for given bounds.
 */
package shape;

import builder.ShapeAppearanceBuilder;

import corner.CornerTreatment;

import styleable.StyleableAttrs;

import support.ConfigurationTypefaces;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel {
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    /**
     * Fills every slot, with arc corners of size 0 and plain edge treatments, so no field is null.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = new ArcCornerTreatment();
        this.topRightCorner = new ArcCornerTreatment();
        this.bottomRightCorner = new ArcCornerTreatment();
        this.bottomLeftCorner = new ArcCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new EdgeTreatment(0);
        this.rightEdge = new EdgeTreatment(0);
        this.bottomEdge = new EdgeTreatment(0);
        this.leftEdge = new EdgeTreatment(0);
    }

    public static ShapeAppearanceBuilder createFromStyle(Context context, int shapeAppearanceResId, int overlayResId, AbsoluteCornerSize defaultCornerSize) {
        // The overlay wrapper is built on top of the style wrapper, so any attribute the overlay
        // sets overrides the base style.
        Context contextThemeWrapper = new ContextThemeWrapper(context, shapeAppearanceResId);
        if (overlayResId != 0) {
            contextThemeWrapper = new ContextThemeWrapper(contextThemeWrapper, overlayResId);
        }
        // The indices read below are positions within StyleableAttrs.shapeAppearance.
        TypedArray typedArray = contextThemeWrapper.obtainStyledAttributes(StyleableAttrs.shapeAppearance);
        try {
            // Each corner's family falls back to the shared family at index 0, which itself
            // defaults to 0 when absent.
            int cornerFamily = typedArray.getInt(0, 0);
            int topLeftFamily = typedArray.getInt(3, cornerFamily);
            int topRightFamily = typedArray.getInt(4, cornerFamily);
            int bottomRightFamily = typedArray.getInt(2, cornerFamily);
            int bottomLeftFamily = typedArray.getInt(1, cornerFamily);
            // Sizes cascade the same way: the corner's own size, else the shared size at index 5,
            // else defaultCornerSize.
            CornerSize cornerSize = readCornerSize(typedArray, 5, defaultCornerSize);
            CornerSize topLeftSize = readCornerSize(typedArray, 8, cornerSize);
            CornerSize topRightSize = readCornerSize(typedArray, 9, cornerSize);
            CornerSize bottomRightSize = readCornerSize(typedArray, 7, cornerSize);
            CornerSize bottomLeftSize = readCornerSize(typedArray, 6, cornerSize);
            ShapeAppearanceBuilder shapeAppearanceBuilder = new ShapeAppearanceBuilder();
            // ConfigurationTypefaces turns the family number into a treatment, and each of the
            // four corners repeats these steps.
            CornerTreatment topLeftTreatment = ConfigurationTypefaces.createCornerTreatment(topLeftFamily);
            shapeAppearanceBuilder.topLeftCorner = topLeftTreatment;
            ShapeAppearanceBuilder.cornerTreatmentSize(topLeftTreatment);
            shapeAppearanceBuilder.topLeftCornerSize = topLeftSize;
            CornerTreatment topRightTreatment = ConfigurationTypefaces.createCornerTreatment(topRightFamily);
            shapeAppearanceBuilder.topRightCorner = topRightTreatment;
            ShapeAppearanceBuilder.cornerTreatmentSize(topRightTreatment);
            shapeAppearanceBuilder.topRightCornerSize = topRightSize;
            CornerTreatment bottomRightTreatment = ConfigurationTypefaces.createCornerTreatment(bottomRightFamily);
            shapeAppearanceBuilder.bottomRightCorner = bottomRightTreatment;
            ShapeAppearanceBuilder.cornerTreatmentSize(bottomRightTreatment);
            shapeAppearanceBuilder.bottomRightCornerSize = bottomRightSize;
            CornerTreatment bottomLeftTreatment = ConfigurationTypefaces.createCornerTreatment(bottomLeftFamily);
            shapeAppearanceBuilder.bottomLeftCorner = bottomLeftTreatment;
            ShapeAppearanceBuilder.cornerTreatmentSize(bottomLeftTreatment);
            shapeAppearanceBuilder.bottomLeftCornerSize = bottomLeftSize;
            return shapeAppearanceBuilder;
        } finally {
            // Recycled in finally so the TypedArray is released even if reading a value throws.
            typedArray.recycle();
        }
    }

    /**
     * Reads two resource ids, a style and an overlay, from the attributes and theme defaults. It
     * then builds from them with a zero default corner size.
     */
    public static ShapeAppearanceBuilder fromAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        AbsoluteCornerSize absoluteCornerSize = new AbsoluteCornerSize(0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.shapeAppearanceRef, defStyleAttr, defStyleRes);
        int resourceId = typedArray.getResourceId(0, 0);
        // An overlay id of 0 means none, and createFromStyle then skips the overlay wrapper.
        int resourceId2 = typedArray.getResourceId(1, 0);
        // Recycled before createFromStyle runs, since only the two ids already read are needed.
        typedArray.recycle();
        return createFromStyle(context, resourceId, resourceId2, absoluteCornerSize);
    }

    /**
     * Returns the fallback when the attribute is absent or holds neither a dimension nor a
     * fraction.
     */
    public static CornerSize readCornerSize(TypedArray typedArray, int index, CornerSize cornerSize) {
        TypedValue typedValue = typedArray.peekValue(index);
        if (typedValue == null) {
            return cornerSize;
        }
        int type = typedValue.type;
        // TypedValue.TYPE_DIMENSION is converted to whole pixels with the display metrics; for
        // example, 16dp at density 2 gives 32.
        if (type == 5) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(typedValue.data, typedArray.getResources().getDisplayMetrics()));
        }
        // For TypedValue.TYPE_FRACTION with both bases 1, "50%" yields 0.5, which becomes a
        // relative size.
        if (type == 6) {
            return new RelativeCornerSize(typedValue.getFraction(1.0f, 1.0f));
        }
        return cornerSize;
    }

    /**
     * True only if all four edges are exactly EdgeTreatment (not a subclass), all four corners are
     * ArcCornerTreatment, and all four sizes, resolved against rectF, are equal.
     */
    public final boolean isRoundRect(RectF rectF) {
        boolean sizesEqual;
        boolean edgesDefault = this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class);
        float size = this.topLeftCornerSize.getCornerSize(rectF);
        // The float comparison is exact, so sizes that differ only by rounding, such as 10.0 and
        // 10.000001, fail the test.
        if (this.topRightCornerSize.getCornerSize(rectF) != size || this.bottomLeftCornerSize.getCornerSize(rectF) != size || this.bottomRightCornerSize.getCornerSize(rectF) != size) {
            sizesEqual = false;
        } else {
            sizesEqual = true;
        }
        boolean topRightArc = this.topRightCorner instanceof ArcCornerTreatment;
        boolean topLeftArc = this.topLeftCorner instanceof ArcCornerTreatment;
        boolean bottomRightArc = this.bottomRightCorner instanceof ArcCornerTreatment;
        boolean bottomLeftArc = this.bottomLeftCorner instanceof ArcCornerTreatment;
        if (edgesDefault && sizesEqual && topRightArc && topLeftArc && bottomRightArc && bottomLeftArc) {
            return true;
        }
        return false;
    }

    /**
     * The builder gets the same object references, not copies, so a treatment or size changed
     * through one side is seen by the other.
     */
    public final ShapeAppearanceBuilder toBuilder() {
        ShapeAppearanceBuilder shapeAppearanceBuilder = new ShapeAppearanceBuilder(0);
        shapeAppearanceBuilder.topLeftCorner = this.topLeftCorner;
        shapeAppearanceBuilder.topRightCorner = this.topRightCorner;
        shapeAppearanceBuilder.bottomRightCorner = this.bottomRightCorner;
        shapeAppearanceBuilder.bottomLeftCorner = this.bottomLeftCorner;
        shapeAppearanceBuilder.topLeftCornerSize = this.topLeftCornerSize;
        shapeAppearanceBuilder.topRightCornerSize = this.topRightCornerSize;
        shapeAppearanceBuilder.bottomRightCornerSize = this.bottomRightCornerSize;
        shapeAppearanceBuilder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        shapeAppearanceBuilder.topEdge = this.topEdge;
        shapeAppearanceBuilder.rightEdge = this.rightEdge;
        shapeAppearanceBuilder.bottomEdge = this.bottomEdge;
        shapeAppearanceBuilder.leftEdge = this.leftEdge;
        return shapeAppearanceBuilder;
    }

    /**
     * Leaves every field null; isRoundRect dereferences them, and toBuilder passes the nulls
     * through as they are.
     */
    public ShapeAppearanceModel(int i) {
    }
}
