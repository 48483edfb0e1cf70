/*
 * Builds a MaterialButton background as a RippleDrawable whose content is an InsetDrawable around
 * a two-layer LayerDrawable and whose mask is an opaque white shape. Layer 0 is a shape with tint
 * 0 stroked with the surface color or 0, and layer 1 is the tinted, stroked background; all of
 * them are cut from shapeAppearance. setupBackground creates this tree and stores its root in
 * rippleDrawable, and getOuterShape and getInnerShape walk back into it, returning null before
 * that call. setShapeAppearance, updateColors and updateInsets push the current field values into
 * the existing tree, so set fields such as strokeWidth first.
 */
package ui.material;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import i0.DrawableTinting;
import pe.Intrinsics;
import q0.ViewPaddingCompat;
import q0.ViewRegistry;
import xb.RippleColors;
import zb.InnerShapeDrawable;
import zb.MaterialShapeDrawable;
import zb.MaterialShapeDrawableState;
import zb.ShapeAppearance;

/**
 * Helper class which builds and updates the background drawables of a [MaterialButton].
 *
 * @property shapeAppearance The current [ShapeAppearance] instance to render the shape.
 * @property button Current [MaterialButton] instance to be managed via the helper.
 */
public final class MaterialButtonHelper {

    public final MaterialButton button;
    public boolean checkable;
    public int elevation;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public MaterialShapeDrawable maskDrawable;

    /**
     * Background tint of the [MaterialButton].
     */
    public ColorStateList backgroundTint;
    public int cornerRadius;
    public ColorStateList rippleColor;
    /**
     * Root of the drawable tree; it stays null until setupBackground runs, and every shape getter
     * keys off it.
     */
    public RippleDrawable rippleDrawable;
    public ShapeAppearance shapeAppearance;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public boolean useCompatPadding = false;
    public boolean useSurfaceColor = false;
    /**
     * When true, updateInsets stores the insets and shifts the padding but does not rebuild the
     * background.
     */
    public boolean backgroundOverwritten = false;

    /**
     * Builds no drawables; setupBackground must run before the getters or update methods find
     * anything to change.
     */
    public MaterialButtonHelper(MaterialButton button, ShapeAppearance shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public final InnerShapeDrawable getInnerShape() {


        // The inner shape is the last ripple layer: index 2 when there are more than two layers,
        // else index 1. For the two-layer ripple from setupBackground (content, mask), that is the
        // mask layer.
        int i = 1;
        LayerDrawable layerdrawable = rippleDrawable;

        if (layerdrawable != null && layerdrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) { i = 2; }
            return (InnerShapeDrawable)rippleDrawable.getDrawable(i);
        } else {
            return null;
        }
    }


    /**
     * Layer 1 of the inset layer list is the background, layer 0 the surface colored stroke
     * returned for [flag] set.
     */
    public final MaterialShapeDrawable getOuterShape(boolean flag) {

        int i = 0;
        LayerDrawable layerdrawable = rippleDrawable;

        if (layerdrawable != null && layerdrawable.getNumberOfLayers() > 0) {
            // Layer 0 of the ripple is the InsetDrawable made in setupBackground; unwrapping it
            // yields the two-layer list this method indexes.
            layerdrawable = (LayerDrawable)((InsetDrawable)rippleDrawable.getDrawable(0)).getDrawable();
            if (!flag) { i = 1; }
            return (MaterialShapeDrawable)((LayerDrawable)layerdrawable).getDrawable(i);
        } else {
            return null;
        }
    }

    public final void setShapeAppearance(ShapeAppearance shapeappearance) {

        // Stored first so that a later setupBackground uses it; each existing shape is updated
        // only when the tree has been built.
        shapeAppearance = shapeappearance;
        if (getOuterShape(false) != null) { getOuterShape(false).setShapeAppearanceModel(shapeappearance); }
        if (getOuterShape(true) != null) { getOuterShape(true).setShapeAppearanceModel(shapeappearance); }
        if (getInnerShape() != null) { getInnerShape().setShapeAppearanceModel(shapeappearance); }
    }

    public final void updateInsets(int insetTop, int insetBottom) {

        WeakHashMap weakhashmap = ViewRegistry.views;

        int paddingStart = ViewPaddingCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewPaddingCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        // The old insets are kept so the padding shifts by the difference: padding top 12, old
        // inset 6 and new inset 10 give padding 16.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;

        if (!backgroundOverwritten) { setupBackground(); }

        int newInsetTop = paddingTop + insetTop - oldInsetTop;
        int newInsetBottom = paddingBottom + insetBottom - oldInsetBottom;
        ViewPaddingCompat.setPaddingRelative(button, paddingStart, newInsetTop, paddingEnd, newInsetBottom);
    }

    public final void setupBackground() {

        MaterialShapeDrawable backgroundDrawable =
                new MaterialShapeDrawable(shapeAppearance);
        MaterialButton button = this.button;
        backgroundDrawable.initializeElevationOverlay(button.getContext());

        DrawableTinting.setTintList((Drawable)backgroundDrawable, backgroundTint);

        // A null tintMode leaves the drawable's default mode in place.
        PorterDuff.Mode defaultMode = tintMode;
        if (defaultMode != null) {
            DrawableTinting.setTintMode((Drawable)backgroundDrawable, defaultMode);
        }

        // Stroke width and color of the background.
        float backgroundStrokeSize = (float)strokeWidth;
        ColorStateList strokeColor = this.strokeColor;
        backgroundDrawable.v.k = backgroundStrokeSize;
        backgroundDrawable.invalidateSelf();
        MaterialShapeDrawableState backgroundState = backgroundDrawable.v;
        // Colors are compared by reference, so a state change is dispatched only when a different
        // ColorStateList instance is assigned.
        if (backgroundState.d != strokeColor) {
            backgroundState.d = strokeColor;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }

        MaterialShapeDrawable rippleBackground =
                new MaterialShapeDrawable(shapeAppearance);

        // Tint 0 is a fully transparent color int.
        rippleBackground.setTint(0);

        float strokeSize = (float)strokeWidth;

        // The surface color attribute is resolved only when useSurfaceColor is set; otherwise 0,
        // which is transparent, is used.
        int surfaceColor = useSurfaceColor ? Intrinsics.D(button, R.attr.colorSurface) : 0;
        rippleBackground.v.k = strokeSize;
        rippleBackground.invalidateSelf();
        ColorStateList colorList = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawableState rippleState = rippleBackground.v;
        if (rippleState.d != colorList) {
            rippleState.d = colorList;
            rippleBackground.onStateChange(rippleBackground.getState());
        }

        maskDrawable = new MaterialShapeDrawable(shapeAppearance);
        DrawableTinting.setTint((Drawable)maskDrawable, -1);

        ColorStateList rippleColor = RippleColors.toRippleColor(this.rippleColor);

        // Layer order matters: rippleBackground at index 0 and backgroundDrawable at index 1 are
        // what getOuterShape(true) and getOuterShape(false) return. The inset fields pad this list
        // inside the ripple.
        Drawable ripple =
                (Drawable)(new RippleDrawable(rippleColor,
                        (Drawable)(new InsetDrawable(
                                new LayerDrawable(new Drawable[]{rippleBackground, backgroundDrawable}),
                                insetLeft, insetTop, insetRight, insetBottom)), maskDrawable));
        rippleDrawable = (RippleDrawable)ripple;
        button.setInternalBackground((Drawable)ripple);

        // Only after rippleDrawable is assigned can getOuterShape find the background layer, which
        // then receives the elevation value.
        MaterialShapeDrawable materialDrawable = getOuterShape(false);
        if (materialDrawable != null) {
            materialDrawable.l(elevation);
        }
    }

    public final void updateColors() {

        // Despite its name, innerShape is the layer-0 stroke layer from getOuterShape(true), not
        // the result of getInnerShape.
        MaterialShapeDrawable outerShape = getOuterShape(false);
        MaterialShapeDrawable innerShape = getOuterShape(true);

        // Before setupBackground both shapes are null and nothing changes; the stroke layer is
        // updated only together with the background, since both come from the same list.
        if (outerShape != null) {
            float outerStrokeSize = (float)strokeWidth;
            ColorStateList strokeColor = this.strokeColor;
            outerShape.v.k = outerStrokeSize;
            outerShape.invalidateSelf();
            MaterialShapeDrawableState outerState = outerShape.v;
            if (outerState.d != strokeColor) {
                outerState.d = strokeColor;
                outerShape.onStateChange(outerShape.getState());
            }

            if (innerShape != null) {

                float innerStrokeSize = (float)strokeWidth;
                // Uses the same surface color rule as setupBackground, so rebuilding and updating
                // give matching colors.
                int surfaceColor = useSurfaceColor ? Intrinsics.D(button, R.attr.colorSurface) : 0;
                innerShape.v.k = innerStrokeSize;
                innerShape.invalidateSelf();
                ColorStateList colorSurface = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawableState innerState = innerShape.v;
                if (innerState.d != colorSurface) {
                    innerState.d = colorSurface;
                    innerShape.onStateChange(innerShape.getState());
                }
            }
        }
    }
}
