package app.drawable;

import android.graphics.drawable.Drawable;

import resource.Preparable;
import resource.ResourceHolder;

import helpers.AndroidHelpers;

/**
 * A {@link ResourceHolder} that wraps a {@link Drawable}.
 *
 */
public abstract class DrawableResourceBase implements ResourceHolder, Preparable {

    /**
     * The wrapped {@link Drawable}.
     */
    public final Drawable drawable;

    /**
     * Initializes a new instance of the {@link DrawableResourceBase} class.
     *
     * @param drawable the wrapped {@link Drawable}.
     */
    public DrawableResourceBase(Drawable drawable) {
        // Rejects a null drawable up front, so get() and every subclass method can dereference it
        // without further checks.
        AndroidHelpers.checkNotNull(drawable);
        this.drawable = drawable;
    }

    // Hands out a new drawable from the constant state when there is one, so callers do not share state.
    @Override
    public final Object get() {
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable() : drawable;
    }
}
