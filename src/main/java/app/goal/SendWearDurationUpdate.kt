package app.goal

import com.dalrimex.smokinglog.wear.WearService
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun SendWearDurationUpdate(context: DebounceViewModel) {
    // Same debounce delay as the goal update, then stops the wear service.
    delay(context.debounceMillis)
    WearService.Companion.stop(context.getApplication())
}

/** [SendWearDurationUpdate] as a block the Java fragments launch; they pass a null continuation, which is not used. */
class SendWearDurationUpdate(private val viewModel: DebounceViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SendWearDurationUpdate(viewModel)
}
