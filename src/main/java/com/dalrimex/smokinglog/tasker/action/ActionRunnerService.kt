/*
 * Handles a plugin action intent: it checks the license, may show a save toast, inserts a smoke
 * through the use case and starts the timer service if the insert succeeds. The base class gets
 * the main-thread poster from getHandlerHolder and the tag from logTag. The injected fields must
 * be set before runAction runs. An unlicensed call returns before any insert.
 */
package com.dalrimex.smokinglog.tasker.action

import com.dalrimex.licensing.LicenseCheckerLifecycle
import android.content.Intent
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.feeling.data.SuccessResult
import app.smoke.AddSmokeUseCase
import app.smoke.InsertSmokeParameters
import app.tasker.ActionRunnerServiceBase
import app.tasker.SaveToastCoroutine
import app.smoke3.SmokeServiceHelper
import app.util.MainThreadPoster

class ActionRunnerService : ActionRunnerServiceBase() {

    @Inject
    lateinit var mainThreadHandler: MainThreadPoster

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    internal lateinit var insertSmokeUseCase: AddSmokeUseCase


    override fun getHandlerHolder(): MainThreadPoster = mainThreadHandler

    override val logTag: String
        get() = TAG

    override suspend fun runAction(intent: Intent) {
        // The license is read on every action, so a change applies from the next intent.
        val smokeProUnlocked = LicenseCheckerLifecycle.isLicensed()

        // Without a license, send the user to the upgrade screen instead.
        if (!smokeProUnlocked) {
            SmokeServiceHelper.showUpgrade(this, true)
            return
        }

        // An intent without this extra in its plugin bundle gets no toast.
        val displayToast = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE")
            ?.getBoolean("com.dalrimex.smokinglog.extra.SHOW_TOAST", false) == true
        if (displayToast) {
            // withContext suspends until the toast coroutine finishes on the main dispatcher, so
            // the insert always starts after it.
            withContext(mainDispatcher,
                SaveToastCoroutine(this@ActionRunnerService, null) as suspend CoroutineScope.() -> Unit
            )
        }

        // The parameters use only their defaults, so the intent's bundle supplies nothing but the
        // toast flag.
        val result = insertSmokeUseCase.execute(
            InsertSmokeParameters()
        )

        // If the smoke was inserted, start the SmokeTimerService.
        if (result is SuccessResult && result.data != null) {
            SmokeTimerService.Companion.start(this)
        }
    }

    companion object {
        private const val TAG = "ActionRunnerService"
    }

}
