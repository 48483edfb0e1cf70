package app.feeling.data

import app.usecase.DispatcherInvoker

/**
 * Runs [emotion] through the holder and wraps the outcome in a [SuccessResult].
 */
suspend fun <P> combine(viewModelScope: DispatcherInvoker<P, *>, emotion: P): Result = SuccessResult(viewModelScope.insertSmoke(emotion))
