package com.dalrimex.smokinglog.ui.feeling.details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.dalrimex.SmokingLog.R
import com.dalrimex.lifecycle.LiveEvent
import com.dalrimex.smokinglog.database.entities.FeelingEntity
import com.dalrimex.smokinglog.repository.FeelingRepository
import events.CloseEvent
import events.ErrorEvent
import kotlinx.coroutines.launch

class FeelingDetailsViewModel(application : Application) : AndroidViewModel(application)
{
    val action = MutableLiveData(FeelingDetailsActivity.Action.Add)

    val messageEvent = LiveEvent<Any>(0)

    val emojiInput = MutableLiveData("")

    val emojiEnabled = MutableLiveData(true)

    val finishEvent = LiveEvent<Any>()

    val stringInput = MutableLiveData("")

    val isLoading = MutableLiveData(false)

    var feeling = FeelingEntity("", "")

    val repository = lazy { FeelingRepository(getApplication()) }

    val actionLive : LiveData<FeelingDetailsActivity.Action> = action

    val emoji : LiveData<String> = emojiInput.distinctUntilChanged()

    val emojiEnabledLive : LiveData<Boolean> = emojiEnabled.distinctUntilChanged()

    val message : LiveData<Any> = messageEvent

    val finish : LiveData<Any> = finishEvent

    val string : LiveData<String> = stringInput.distinctUntilChanged()

    val loading : LiveData<Boolean> = isLoading.distinctUntilChanged()

    /**
     * Case-sensitive comparison of both inputs against the loaded entity; a difference in either
     * field counts as a change. The compared values come from distinctUntilChanged streams, which
     * stay null until observed.
     */
    val hasChanges : Boolean
        get() = run {
            !emoji.value.equals(feeling.emoji, ignoreCase = false) ||
                !string.value.equals(feeling.string, ignoreCase = false)
        }

    fun showLoadError()
    {
        val event = CloseEvent(R.string.error_loading_feeling)

        messageEvent.value = event
    }

    fun saveFeeling()
    {
        val emoji = emoji.value

        val string = string.value

        // A blank or unset field shows an error event and returns without saving.
        if(emoji == null || emoji.isBlank() || string == null || string.isBlank())
        {
            val event = ErrorEvent(R.string.error_invalid_feeling)

            messageEvent.value = event

            return
        }

        // copy keeps every other field of the loaded entity; only emoji and string are replaced.
        val entity = feeling.copy(emoji = emoji, string = string)

        // Runs in viewModelScope, so clearing this view model cancels a save still in progress.
        viewModelScope.launch {
            repository.value.save(entity)
        }
    }
}
