/*
 * LinearLayout for dialog buttons that switches from a horizontal row to a vertical stack when the
 * buttons do not fit the width, and back to a row once the width grows. onMeasure decides the
 * orientation and calls setStacked, which also flips the gravity, hides the spacer view and
 * reverses the child order. It then sets a minimum height from the first visible child.
 * previousWidth remembers the last measured width, so unstacking happens only when the width
 * grows.
 */
package com.dalrimex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrimex.SmokingLog.R;

import androidx.core.view.ViewCompat;


/**
 * A class that represents a layout used to position buttons.
 */
public class ButtonBarLayout extends LinearLayout
{

    /**
     * Read from the first styleable attribute, defaulting to true; when false, measuring never
     * switches the layout to stacked.
     */
    public boolean allowStacking;

    /**
     * Starting at -1 makes the first measure count as width growth.
     */
    public int previousWidth = -1;

    public ButtonBarLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        int[] attrsList = R.styleable.ButtonBarLayout;
        TypedArray attributes = context.obtainStyledAttributes(attrs, attrsList);
        ViewCompat.saveAttributeDataForStyleable(this, context, attrsList, attrs, attributes, 0, 0);
        allowStacking = attributes.getBoolean(0, true);
        attributes.recycle();
    }

    private void setStacked(final boolean stacked)
    {
        setOrientation(stacked ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        setGravity(stacked ? Gravity.END : Gravity.BOTTOM);

        View spacer = findViewById(R.id.spacer);
        if (spacer != null)
        {
            // When stacked, the spacer takes no space; in a row it stays INVISIBLE, so it still
            // occupies its width.
            spacer.setVisibility(stacked ? View.GONE : View.INVISIBLE);
        }

        // Reverses the child order: with children A, B, C, index 1 and then index 0 are brought to
        // the front, giving C, B, A. Running it again restores the original order.
        for (int i = getChildCount() - 2; i >= 0; i--)
        {
            bringChildToFront(getChildAt(i));
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        boolean stacked;
        boolean atMostNeeded = false;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (allowStacking)
        {
            // We are allowed to stack the first button on to a new line if needed.
            // Check to see if we need to unstack since the width grew.
            if (width > previousWidth)
            {
                // If we are currently vertical, let's switch to horizontal.
                stacked = this.getOrientation() == LinearLayout.VERTICAL;
                if (stacked)
                {
                    setStacked(false);
                }
            }
            previousWidth = width;
        }

        stacked = this.getOrientation() == LinearLayout.VERTICAL;

        int initialWidthMeasureSpec = widthMeasureSpec;
        // In a row with an exact width, the first measure uses at most that width, so a row that
        // is too narrow reports MEASURED_STATE_TOO_SMALL instead of being forced to fit.
        if (!stacked && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
        {
            // We need to remeasure at most.
            atMostNeeded = true;
            initialWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        }

        super.onMeasure(initialWidthMeasureSpec, heightMeasureSpec);

        if (allowStacking && !stacked)
        {
            // Check for a stacked layout.
            if ((getMeasuredWidthAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL)
            {
                // Stacks once the row reports too small; the second measure below then lays out
                // the column at the original spec.
                setStacked(true);
                atMostNeeded = true;
            }
        }

        if (atMostNeeded)
        {
            // We need to remeasure again at the original size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // The minimum height covers the top padding and the first visible child with its vertical
        // margins; for example, padding 8, a child of height 48 and margins of 4 and 4 give 64.
        // With no visible child it stays 0.
        int measuredHeight = 0;
        int firstVisibleChildIndex = -1;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            if (getChildAt(i).getVisibility() == View.VISIBLE)
            {
                firstVisibleChildIndex = i;
                break;
            }
        }

        if (firstVisibleChildIndex >= 0)
        {
            View firstVisibleChild = getChildAt(firstVisibleChildIndex);
            LinearLayout.LayoutParams firstVisibleChildLayoutParams =
                    (LinearLayout.LayoutParams) firstVisibleChild.getLayoutParams();
            measuredHeight = getPaddingTop()
                    + firstVisibleChild.getMeasuredHeight()
                    + firstVisibleChildLayoutParams.topMargin
                    + firstVisibleChildLayoutParams.bottomMargin
                    + 0;
            // When stacked, add the second visible child's top padding plus 16dp.
            stacked = this.getOrientation() == LinearLayout.VERTICAL;
            if (stacked)
            {
                int secondVisibleChildIndex = -1;
                childCount = getChildCount();
                for (int i = firstVisibleChildIndex + 1; i < childCount; i++)
                {
                    if (getChildAt(i).getVisibility() == View.VISIBLE)
                    {
                        secondVisibleChildIndex = i;
                        break;
                    }
                }
                if (secondVisibleChildIndex >= 0)
                {
                    // At density 2.75 the 16dp term is (int) 44.0, which is 44 px; with no second
                    // visible child nothing is added.
                    measuredHeight += getChildAt(secondVisibleChildIndex)
                            .getPaddingTop()
                            + (int) (getResources().getDisplayMetrics().density * 16);
                }
            }
            else
            {
                // In a row only the bottom padding is added, so the bar is one child tall.
                measuredHeight += getPaddingBottom();
            }
        }

        int currentMinimumHeight = ViewCompat.getMinimumHeight(this);
        // Setting the value only when it changes avoids a relayout request on every measure pass.
        if (currentMinimumHeight != measuredHeight)
        {
            setMinimumHeight(measuredHeight);
        }
    }

    @Override
    public int getMinimumHeight()
    {
        return Math.max(0, super.getMinimumHeight());
    }

    /**
     * Sets whether or not stacking is allowed.
     *
     * @param allowStacking {@code true} to allow stacking, {@code false} otherwise.
     */
    public void setAllowStacking(final boolean allowStacking)
    {
        if (this.allowStacking != allowStacking)
        {
            this.allowStacking = allowStacking;
            // Turning stacking off restores the row at once; turning it on waits for the next
            // measure, which requestLayout triggers.
            if (!allowStacking && this.getOrientation() == LinearLayout.VERTICAL)
            {
                setStacked(false);
            }
            requestLayout();
        }
    }
}
