package com.dalrimex.SmokingLog.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.StyleRes
import androidx.core.view.isVisible

import com.dalrimex.SmokingLog.R

import databinding.HelpViewBinding

import services.SystemServices

import styles.Styleables

/**
 * View containing layout information used to display "Need Help" content.
 *
 * @param context Context of the view.
 * @param attrs [AttributeSet] of the view.
 */
class HelpView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, DEFAULT_STYLE_RES) {

    companion object {

        /**
         * Resource ID used when no style is explicitly applied to this view.
         */
        @StyleRes
        private const val DEFAULT_STYLE_RES = 0
    }

    /**
     * Binding instance for the view.
     */
    private val binding by lazy {
        // The inflated root goes through this view's addView override, so it is kept only if its
        // id is root_layout.
        HelpViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Retrieve the layout and text displayed to the user
        val attributes = context.obtainStyledAttributes(
            attrs,
            Styleables.HelpView,
            0,
            DEFAULT_STYLE_RES
        )
        // The indices follow the order of Styleables.HelpView. A missing layout reference gives 0,
        // which leaves the content frame hidden.
        val resId = attributes.getResourceId(0, 0)
        val titleText = attributes.getString(1)
        val bodyText = attributes.getString(2)
        val keywords = attributes.getString(3)
        // Every value is copied into a local first, so the typed array can be recycled before the
        // binding is used.
        attributes.recycle()

        // Show the help layout in the content container
        if (resId != 0) {
            binding.contentFrame.apply {
                isVisible = true
            }.also {
                // This inflates into contentFrame rather than this view, so the addView filter
                // below does not apply to the help layout.
                SystemServices.get(context, LayoutInflater::class.java).inflate(resId, it, true)
            }
        }

        // Set the title text
        if (!titleText.isNullOrBlank()) {
            binding.titleText.apply {
                this.text = titleText
                isVisible = true
            }
        }

        // Set the body text
        if (!bodyText.isNullOrBlank()) {
            binding.bodyText.apply {
                this.text = bodyText
                isVisible = true
            }
        }

        // Set the keywords text
        if (!keywords.isNullOrBlank()) {
            // The keywords string is shown in the heading text view.
            binding.keywordsHeadingText.apply {
                this.text = keywords
                isVisible = true
            }
        }
    }

    /**
     * Ensure only the root layout of the binding class is included in this container.
     *
     * @param child View object that belongs to this view group instance.
     * @param index Index position to place the view object.
     * @param params Layout information for the view object.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams) {
        // Null children, and any child whose id is not root_layout, are dropped without notice.
        // This includes children declared inside this view in XML.
        if (child == null) return

        when (child.id) {
            R.id.root_layout -> {
                super.addView(child, index, params)
            }
        }
    }
}
