package com.dalrimex.SmokingLog.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import compat.util.DisplayUtils;

import shared.ui.common.Styleable;
import shared.ui.common.graphics.PatternDrawable;

/**
 * View that draws a bordered panel filled with a color.
 */

@SuppressWarnings("WeakerAccess")
public class ColorPanel extends View {


    public int     _borderColor = 0xFF6E6E6E;
    public int     _color       = 0xFF000000;

    public Rect _borderRect;
    public Rect _innerRect;

    public Paint _borderPaint;
    public Paint _colorPaint;

    public PatternDrawable _patternDrawable;

    /*
    ##########################################################
    ##                        Override                      ##
    ##########################################################
     */

    /**
     * {@inheritDoc}
     */
    public ColorPanel(Context context) {

        this(context, null, 0);
    }

    /**
     * {@inheritDoc}
     */
    public ColorPanel(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    /**
     * {@inheritDoc}
     */
    public ColorPanel(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        TypedArray a;

        // Get custom color if needed.
        a = getContext().obtainStyledAttributes(attrs, Styleable.ColorPanel);
        // Index 0 is the first attribute listed in Styleable.ColorPanel; when it is absent, the
        // default gray is kept.
        _borderColor = a.getColor(0, 0xFF6E6E6E);
        a.recycle();

        // Get fallback color from style if needed.
        TypedValue outValue = new TypedValue();
        a = context.obtainStyledAttributes(outValue.data, new int[] {android.R.attr.textColorSecondary});
        // The theme color replaces the border only while it still equals the default, so a layout
        // that sets exactly 0xFF6E6E6E also gets the theme color.
        if (_borderColor == 0xFF6E6E6E) {

            _borderColor = a.getColor(0, 0xFF6E6E6E);
        }
        a.recycle();

        _borderPaint = new Paint();
        _colorPaint = new Paint();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDraw(Canvas canvas) {

        final Rect __rect = _innerRect;

        _borderPaint.setColor(_borderColor);
        canvas.drawRect(_borderRect, _borderPaint);

        // The pattern is drawn before the fill, so a fill whose alpha is below 255 lets the
        // pattern show through.
        if (_patternDrawable != null) {

            _patternDrawable.draw(canvas);
        }

        _colorPaint.setColor(_color);
        canvas.drawRect(__rect, _colorPaint);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Takes the spec size whatever its mode, so wrap_content fills all the space the parent
        // offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Any other state type goes to the superclass untouched.
        if (state instanceof Bundle) {

            Bundle __bundle = (Bundle)state;
            // A missing key reads as 0, which is fully transparent.
            _color = __bundle.getInt("color");
            // The superclass state is unwrapped so the superclass receives the type it saved.
            state = __bundle.getParcelable("instanceState");
        }

        super.onRestoreInstanceState(state);
    }

    /**
     * {@inheritDoc}
     */
    @Override

    public Parcelable onSaveInstanceState() {

        // Only the fill color is saved; the border color comes back from the constructor's
        // attribute lookup.
        Bundle __bundle = new Bundle();
        __bundle.putParcelable("instanceState", super.onSaveInstanceState());
        __bundle.putInt("color", _color);

        return (__bundle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {

        super.onSizeChanged(width, height, oldw, oldh);

        _borderRect = new Rect();

        _borderRect.left = getPaddingLeft();
        _borderRect.right = width - getPaddingRight();
        _borderRect.top = getPaddingTop();
        _borderRect.bottom = height - getPaddingBottom();

        // Insets by one pixel per side, leaving a one-pixel border ring; with no padding and width
        // 100, the border spans 0 to 100 and the inner area 1 to 99.
        _innerRect = new Rect(_borderRect.left + 1, _borderRect.top + 1, _borderRect.right - 1, _borderRect.bottom - 1);

        // A new pattern is built on every size change, using a 2dp value converted to pixels.
        _patternDrawable = new PatternDrawable(DisplayUtils.dpToPx(getContext(), 2.0F));

        // The pattern covers only the inner area, so the border stays visible around it.
        _patternDrawable.setBounds(Math.round(_innerRect.left), Math.round(_innerRect.top), Math.round(_innerRect.right), Math.round(_innerRect.bottom));
    }

    /*
    ##########################################################
    ##                    Public Methods                    ##
    ##########################################################
     */

    /**
     * Gets the border color used to draw the border around the panel.
     *
     * @return Border color.
     */
    public int getBorderColor() {

        return (_borderColor);
    }

    /**
     * Gets the color currently used to fill the panel.
     *
     * @return Color used to fill the panel.
     */
    public int getColor() {

        return (_color);
    }

    /**
     * Sets the border color used to draw the border around the panel.
     *
     * @param borderColor Border color.
     */
    public void setBorderColor(int borderColor) {

        _borderColor = borderColor;
        invalidate();
    }

    /**
     * Sets the color used to fill the panel.
     *
     * @param color Color used to fill the panel.
     */
    public void setColor(int color) {

        _color = color;
        invalidate();
    }
}
