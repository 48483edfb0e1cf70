package app.feeling.data

/**
 * Runs [emotion] through the holder and wraps the outcome in a [SuccessResult].
 */
suspend fun combine(viewModelScope: DatabaseHolder, emotion: ReportedEmotion): Result = SuccessResult(viewModelScope.execute(emotion))
