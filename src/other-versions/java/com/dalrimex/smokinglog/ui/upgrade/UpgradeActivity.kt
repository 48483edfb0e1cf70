/*
 * Shows a screen that asks the user to upgrade, with negative and positive buttons and a card that
 * is shown only when the caller asks for a feature-unavailable notice. That flag can be passed
 * through createIntent, start or UpgradeContract, and all of them store it under the one extra key
 * that onCreate reads. The view binding is built lazily by hand: onCreate touches it first to wire
 * the buttons and the card, then sets its root as the content view and sets up the toolbar.
 */
package com.dalrimex.SmokingLog.ui.upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.navigation.j_2
import base.BaseActivity
import com.dalrimex.SmokingLog.R
import com.dalrimex.widgets.ButtonBarLayout
import com.google.android.material.card.MaterialCardView
import databinding.ActivityUpgradeBinding
import intents.ActivityLauncher
import intents.IntentFactory
import toolbar.ToolbarLayoutBinding
import upgradeactions.UpgradeClickListener
import views.ViewBindingUtils

/**
 * Activity to prompt the user to upgrade the application.
 */
class UpgradeActivity : BaseActivity() {
    companion object {
        /**
         * Creates an [Intent] that can be used to start the [UpgradeActivity].
         *
         * @param context Context used to create the [Intent].
         * @return An [Intent] used to start the [UpgradeActivity].
         */
        fun createIntent(context: Context, showFeatureUnavailable: Boolean): Intent =
            IntentFactory.create(context, UpgradeActivity::class.java)
                .putExtra("com.dalrimex.SmokingLog.extra.SHOW_FEATURE_UNAVAILABLE", showFeatureUnavailable)

        /**
         * Starts the [UpgradeActivity].
         *
         * @param context Context used to start the [UpgradeActivity].
         */
        fun start(context: Context, showFeatureUnavailable: Boolean) {
            ActivityLauncher.startActivity(context, createIntent(context, showFeatureUnavailable))
        }
    }

    /**
     * Wrapper for View binding.
     */
    val viewBinding: ActivityUpgradeBinding by lazy {
        // Inflated without a parent, so the layout is attached only when onCreate passes the root
        // to setContentView.
        val view = layoutInflater.inflate(R.layout.activity_upgrade, null, false)
        // id always holds the ID of the view being looked up, so the single throw at the end names
        // the missing view; for example, if button_positive is absent, id is button_positive when
        // the nested checks fall through.
        var id = R.id.button_bar_layout
        val buttonBarLayout = ViewBindingUtils.findChildViewById(view, R.id.button_bar_layout) as ButtonBarLayout?
        if (buttonBarLayout != null) {
            id = R.id.button_negative
            val buttonNegative = ViewBindingUtils.findChildViewById(view, R.id.button_negative) as Button?
            if (buttonNegative != null) {
                id = R.id.button_positive
                val buttonPositive = ViewBindingUtils.findChildViewById(view, R.id.button_positive) as Button?
                if (buttonPositive != null) {
                    id = R.id.content_layout
                    val contentLayout = ViewBindingUtils.findChildViewById(view, R.id.content_layout)
                    if (contentLayout != null) {
                        // Views missing inside the content layout are reported against that layout
                        val cardView = ViewBindingUtils.findChildViewById(
                            contentLayout,
                            R.id.card_view_licensed_feature
                        ) as MaterialCardView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    contentLayout.resources.getResourceName(R.id.card_view_licensed_feature)
                            )
                        val textView = ViewBindingUtils.findChildViewById(
                            contentLayout,
                            R.id.text_view_licensed_feature
                        ) as TextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    contentLayout.resources.getResourceName(R.id.text_view_licensed_feature)
                            )
                        val content = j_2(contentLayout as LinearLayout, cardView, textView)
                        val toolbarLayout = ViewBindingUtils.findChildViewById(view, R.id.toolbar_layout)
                        if (toolbarLayout != null) {
                            return@lazy ActivityUpgradeBinding(
                                view as LinearLayout,
                                buttonBarLayout,
                                buttonNegative,
                                buttonPositive,
                                content,
                                ToolbarLayoutBinding.bind(toolbarLayout)
                            )
                        }
                        // Reached only when the toolbar is missing, so the final exception names
                        // toolbar_layout.
                        id = R.id.toolbar_layout
                    }
                }
            }
        }
        // Each failed top-level lookup ends here; the two views inside the content layout throw
        // earlier with their own messages.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * {@inheritDoc}
     */
    override fun getLogTag() = "UpgradeActivity"

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to viewBinding inflates the layout, so the listeners and the card
        // visibility are set before the view is attached. The card is hidden unless the intent
        // carries the feature-unavailable flag as true.
        viewBinding.let { binding ->
            binding.buttonNegative.setOnClickListener(UpgradeClickListener(this, 0))
            binding.buttonPositive.setOnClickListener(UpgradeClickListener(this, 1))
            (binding.content.t as MaterialCardView).visibility = ViewBindingUtils.toVisibility(
                intent.getBooleanExtra("com.dalrimex.SmokingLog.extra.SHOW_FEATURE_UNAVAILABLE", false)
            )
        }
        // Uses the same lazily created root, so the views wired above are the ones shown.
        setContentView(viewBinding.root)
        // Runs after setContentView so the toolbar belongs to the attached view hierarchy.
        setupToolbar(viewBinding.toolbarLayout.toolbar, true)
    }

    /**
     * {@inheritDoc}
     */
    override fun onSupportNavigateUp(): Boolean {
        // If the default up handling does nothing, the activity finishes itself, so up always
        // leaves this screen; true is returned in both cases.
        if (!super.onSupportNavigateUp()) {
            finish()
        }
        return true
    }

    /**
     * A custom ActivityResultContract to facilitate launching the [UpgradeActivity].
     */
    class UpgradeContract : ActivityResultContract<Boolean, Unit>() {
        /**
         * Delegates to the companion createIntent, so contract launches and direct starts build
         * the same intent, with the Boolean input as the feature-unavailable flag.
         */
        override fun createIntent(context: Context, input: Boolean) =
            UpgradeActivity.createIntent(context, input)

        /**
         * No result is parsed; the launcher only learns that the activity closed.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) = Unit
    }
}
