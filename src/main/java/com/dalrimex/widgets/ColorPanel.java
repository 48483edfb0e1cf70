/*
 * View that paints a solid color inside a one-pixel border, with a backdrop drawable drawn beneath
 * the color, so the backdrop shows through only where the color has alpha below full.
 * onSizeChanged builds the border and color rectangles and the backdrop bounds from the view size
 * and padding. onDraw then paints the border, the backdrop and the color, in that order. Only the
 * color is kept in the saved instance state.
 */
package com.dalrimex.widgets;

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

import app.dialog.ThemeAttributes;

import drawables.BackdropDrawable;


/**
 * A class that displays a simple color.
 */
public class ColorPanel extends View
{

    public int borderColor;

    public Rect borderRect;

    public Rect colorRect;

    public ColorPanel(final Context context, final AttributeSet attrs)
    {
        super(context, attrs, 0);

        borderColor = 0xFF6E6E6E;
        color = -16777216;

        // The border color comes from index 0 of ThemeAttributes.baseAttrs; if it still equals the
        // default, the theme's textColorSecondary is tried instead, with the same default.
        TypedArray themeAttrs = getContext().obtainStyledAttributes(attrs,
                ThemeAttributes.baseAttrs);
        borderColor = themeAttrs.getColor(0, 0xFF6E6E6E);
        themeAttrs.recycle();

        int[] attr = {android.R.attr.textColorSecondary};
        TypedArray appCompatTheme = context.obtainStyledAttributes(new TypedValue().data, attr);
        // An explicit attribute equal to the default is also treated as unset.
        if (borderColor == 0xFF6E6E6E)
        {
            borderColor = appCompatTheme.getColor(0, 0xFF6E6E6E);
        }
        appCompatTheme.recycle();

        borderPaint = new Paint();
        colorPaint = new Paint();
    }

    public int getBorderColor()
    {
        return borderColor;
    }

    public void setBorderColor(final int borderColor)
    {
        this.borderColor = borderColor;
        invalidate();
    }

    public int getColor()
    {
        return color;
    }

    public void setColor(final int color)
    {
        this.color = color;
        invalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas)
    {
        // Uses borderRect and colorRect, which onSizeChanged builds.
        Rect rect = colorRect;
        borderPaint.setColor(borderColor);
        canvas.drawRect(borderRect, borderPaint);
        if (swatchDrawable != null)
        {
            swatchDrawable.draw(canvas);
        }

        colorPaint.setColor(color);
        canvas.drawRect(rect, colorPaint);
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        // Only the color is saved, beside the superclass state under "instanceState"; the border
        // color is not.
        Bundle state = new Bundle();
        state.putParcelable("instanceState", super.onSaveInstanceState());
        state.putInt("color", color);

        return state;
    }

    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight)
    {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        borderRect = new Rect();
        borderRect.left = getPaddingLeft();
        // The border fills the area inside the padding.
        borderRect.right = width - getPaddingRight();
        borderRect.top = getPaddingTop();
        borderRect.bottom = height - getPaddingBottom();

        // The color area is the border rectangle inset by 1px on each side; for example, width 100
        // with padding 10 gives a border of 10..90 and a color area of 11..89, leaving a one-pixel
        // border.
        colorRect = new Rect(borderRect.left + 1, borderRect.top + 1,
                borderRect.right - 1, borderRect.bottom - 1);

        // The backdrop is rebuilt on each resize, with 2dp converted to whole pixels, for example
        // 6 at density 3.0.
        swatchDrawable = new BackdropDrawable(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics())));

        swatchDrawable.setBounds(Math.round(colorRect.left),
                Math.round(colorRect.top),
                Math.round(colorRect.right),
                Math.round(colorRect.bottom));
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Takes the sizes the specs carry whatever their mode, so the parent alone decides the
        // size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcel)
    {
        // States that are not a Bundle go straight to the superclass.
        if (parcel instanceof Bundle)
        {
            Bundle bundle = (Bundle) parcel;
            color = bundle.getInt("color");
            parcel = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(parcel);
    }

    public Paint borderPaint, colorPaint;

    public int color;

    public BackdropDrawable swatchDrawable;

}
