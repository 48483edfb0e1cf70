package com.dalrimex.SmokingLog.ui.smoke.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrimex.SmokingLog.R
import databinding.ToolbarLayoutBinding
import goal.GoalState
import listeners.CountClickListener
import utils.ViewBindingUtils

/**
 * Class that encapsulates a smoke entry count view.
 *
 * @param context The context that owns this view.
 * @param attrs   The set of XML attributes of the view.
 *
 * See [FrameLayout]
 */
class SmokeListCountView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    private val binding: ToolbarLayoutBinding

    /**
     * See [View.OnClickListener]
     */
    var onCountClickListener: View.OnClickListener? = null

    init {
        // Passing this as parent with attachToRoot false returns the inflated root itself, with
        // layout params from this view, so it must be added by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.view_smoke_list_count, this, false)
        addView(view)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A child missing from the layout fails here, when the view is built, with the resource
        // name in the message.
        val layoutChecked = ViewBindingUtils.findChildViewById(view, R.id.layout_checked) as FrameLayout?
            ?: throw missingView(R.id.layout_checked)
        val layoutCount = ViewBindingUtils.findChildViewById(view, R.id.layout_count) as FrameLayout?
            ?: throw missingView(R.id.layout_count)
        val textViewCount = ViewBindingUtils.findChildViewById(view, R.id.text_view_count) as TextView?
            ?: throw missingView(R.id.text_view_count)

        // The layout root must be a ConstraintLayout, or this cast throws.
        binding = ToolbarLayoutBinding(view as ConstraintLayout, layoutChecked, layoutCount, textViewCount)
        // The checked layer starts fully transparent but still takes up space.
        layoutChecked.alpha = 0F
        binding.layoutCount.setOnClickListener(CountClickListener(this))
        // This runs after binding is assigned, because reset reads it.
        reset()
    }

    /**
     * Will set all views to their default state.
     */
    fun reset() {
        // Set background
        binding.layoutCount.setBackgroundResource(R.drawable.rectangle_green)
        // Reset rotation
        binding.layoutChecked.rotationY = 0F
        binding.layoutCount.rotationY = 0F
        // Clear the count
        binding.textViewCount.text = ""
    }

    /**
     * Will set the count.
     *
     * @param count The number of smoke events for the date.
     */
    fun setCount(count: Int) {
        binding.textViewCount.text = count.toString()
    }

    /**
     * Will set the goal state.
     *
     * @param state The goal state.
     */
    fun setGoalState(state: GoalState) {
        // The color follows the GoalState declaration order, so reordering its constants changes
        // the colors shown. Any ordinal past 2 falls back to green.
        when (state.ordinal) {
            0 -> binding.layoutCount.setBackgroundResource(R.drawable.rectangle_green)
            1 -> binding.layoutCount.setBackgroundResource(R.drawable.rectangle_yellow)
            2 -> binding.layoutCount.setBackgroundResource(R.drawable.rectangle_red)
            else -> binding.layoutCount.setBackgroundResource(R.drawable.rectangle_green)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
