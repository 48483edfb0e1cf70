package app.usecase

import app.feeling.data.ErrorResult
import app.feeling.data.Result
import app.feeling.data.combine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A use case whose work runs on [dispatcher]. [execute] wraps the value in a SuccessResult (through
 * [combine]), or an exception thrown by the work in an [ErrorResult], so callers check the result instead of catching.
 */
abstract class DispatcherInvoker<P, R>(private val dispatcher: CoroutineDispatcher) {

    suspend fun execute(parameters: P): Result = try {
        withContext(dispatcher) { combine(this@DispatcherInvoker, parameters) }
    } catch (e: Exception) {
        ErrorResult(e)
    }

    /** The work of the use case, run on [dispatcher]. */
    abstract suspend fun insertSmoke(parameters: P): R
}
