/*
 * Fetches a feeling by id on the repository's IO dispatcher and copies it into the view model's
 * inputs. The emoji input is enabled first and disabled only after a successful load.
 */
package app.feeling.edit

import app.summary.LoadFeelingById
import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsViewModel
import kotlinx.coroutines.withContext

/**
 * Loads a feeling from the database and shows it in the UI.
 */
suspend fun FeelingDetailsViewModel.combine(feelingId: Int) {
    this.emojiEnabled.value = true

    // Ids of zero or below are rejected before any database call.
    if (feelingId <= 0) {
        showLoadError()
        return
    }

    val feeling = withContext(repository.ioDispatcher, LoadFeelingById(repository, feelingId,))

    if (feeling != null) {
        emojiInput.value = feeling.emoji
        this.feeling = feeling
        stringInput.value = feeling.string
        // Locking the emoji only on success leaves it editable after any load error.
        emojiEnabled.value = false
    } else {
        showLoadError()
    }
}
