/*
 * Hosts the update dialog in an otherwise empty activity and sends the dialog's fragment result to
 * a listener built around this activity. onCreate registers that listener on every creation,
 * including recreation, but adds the dialog only on a fresh start; UpdateContract lets callers
 * launch the activity through the Activity Result API.
 */
package com.dalrimex.SmokingLog.ui.update

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import base.BaseActivity
import dialog.DateRangeDialogListener
import intents.IntentFactory
import updatedialog.UpdateDialogFragment

/**
 * An activity that hosts the [UpdateDialogFragment].
 */
class UpdateActivity : BaseActivity() {
    companion object {
        const val DEFAULT_CODE = Activity.RESULT_CANCELED
    }

    /**
     * {@inheritDoc}
     */
    override fun getLogTag() = "UpdateActivity"

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A touch outside the window must not close the activity, so the user has to answer the
        // dialog.
        setFinishOnTouchOutside(false)
        val dateRangeDialogListener = DateRangeDialogListener(this)
        // Registered on every creation so that results delivered after a configuration change
        // still reach a listener; the request key must equal the key the dialog sets its result
        // with.
        supportFragmentManager.setFragmentResultListener(
            "UpdateDialogFragment.REQUEST",
            this,
            UpdateDialogFragment.UpdateResultListener(dateRangeDialogListener)
        )
        // After recreation the fragment manager restores the dialog itself, so adding it again
        // would stack a second copy.
        if (null == savedInstanceState) {
            showFragment(UpdateDialogFragment.newInstance(), false)
        }
    }

    /**
     * A custom ActivityResultContract to facilitate launching the [UpdateActivity].
     */
    class UpdateContract : ActivityResultContract<Void?, Unit>() {
        override fun createIntent(context: Context, input: Void?): Intent =
            IntentFactory.create(context, UpdateActivity::class.java)

        /**
         * The result code and data are ignored; the caller only learns that the activity closed.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) = Unit
    }
}
