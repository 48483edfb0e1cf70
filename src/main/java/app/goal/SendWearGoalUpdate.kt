package app.goal

import com.dalrimex.smokinglog.wear.WearService
import app.smoke3.SmokeServiceHelper
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun DebounceViewModel.SendWearGoalUpdate() {
    // Waits out the debounce interval before starting the wear service.
    delay(debounceMillis)
    SmokeServiceHelper.startWearService(getApplication())
}

/** [SendWearGoalUpdate] as a block the Java fragments launch; they pass a null continuation, which is not used. */
class SendWearGoalUpdate(private val viewModel: DebounceViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.SendWearGoalUpdate()
}
