package com.dalrimex.SmokingLog.ui.smoke.quick

import activity.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.dalrimex.SmokingLog.models.SmokeConfirmation
import handlers.ActivityHandler
import kotlinx.coroutines.launch
import quicksmoke.QuickSmokeObserver
import quicksmoke.QuickSmokeTask
import quicksmoke.QuickSmokeViewModel
import registry.ListenerRegistry
import results.ResultCodes
import util.Intents

class QuickSmokeActivity : BaseActivity() {

    /**
     * The [QuickSmokeViewModel] instance used.
     */
    val viewModel: QuickSmokeViewModel by viewModels()

    override val logTag: String
        get() = "QuickSmokeActivity"

    /**
     * Called when activity is created.
     *
     * @param savedInstanceState The saved instance state, or null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // when it is destroyed.
        viewModel.loading.observe(this, QuickSmokeObserver(this, 0))

        viewModel.confirmation.observe(this, QuickSmokeObserver(this, 1))

        ListenerRegistry.register(this, ActivityHandler(this))

        // On recreation the ViewModel survives, so the task is not launched again and showToast
        // keeps its first value.
        if (savedInstanceState == null) {
            viewModel.showToast = intent.getBooleanExtra(extraShowToast, false)
            // Runs in the ViewModel's scope, so it survives configuration changes and is cancelled
            // only when the ViewModel is cleared.
            viewModel.viewModelScope.launch(block = QuickSmokeTask(viewModel, null))
        }
    }

    /**
     * [ActivityResultContract] that starts [QuickSmokeActivity].
     */
    class QuickSmokeContract : ActivityResultContract<Boolean?, SmokeConfirmation>() {

        /**
         * Generate the intent that starts [QuickSmokeActivity].
         *
         * @param context Application context.
         * @param input Whether a toast should be shown; false when null.
         */
        override fun createIntent(context: Context, input: Boolean?): Intent =
            Intents.create(context, QuickSmokeActivity::class.java).putExtra(extraShowToast, input ?: false)

        /**
         * Convert the result code to a [SmokeConfirmation].
         */
        override fun parseResult(resultCode: Int, intent: Intent?): SmokeConfirmation =
            ResultCodes.toEnum(resultCode, SmokeConfirmation.Pending)
    }

    /**
     * The same key is written by QuickSmokeContract and read in onCreate, so both sides always
     * agree.
     */
    companion object {

        /**
         * The extra key for showing a toast.
         */
        private const val extraShowToast = "QuickSmokeActivity.extra.SHOW_TOAST"
    }
}
