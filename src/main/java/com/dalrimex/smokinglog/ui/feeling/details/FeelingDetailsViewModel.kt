/*
 * Holds the state of a screen that adds or edits a feeling made of an emoji and a text string.
 * Each input is a MutableLiveData exposed through a read-only, deduplicated view. hasChanges and
 * save read those views and compare them with, or copy them into, the feeling baseline. save
 * passes a valid copy to combine inside viewModelScope and reports invalid input through
 * messageEvent.
 */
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
import app.summary.FeelingRepository
import app.feeling.edit.combine
import events.CloseEvent
import events.ErrorEvent
import kotlinx.coroutines.launch

class FeelingDetailsViewModel(application : Application) : AndroidViewModel(application)
{
    @JvmField val action = MutableLiveData(FeelingDetailsActivity.Action.Add)

    val messageEvent = LiveEvent(0)

    @JvmField val emojiInput = MutableLiveData("")

    @JvmField val emojiEnabled = MutableLiveData(true)

    val finishEvent = LiveEvent()

    @JvmField val stringInput = MutableLiveData("")

    val isLoading = MutableLiveData(false)

    /**
     * Baseline for hasChanges and the source that save copies from, so any other fields of the
     * entity carry over unchanged.
     */
    var feeling = FeelingEntity("", "")

    val repository by lazy { FeelingRepository(getApplication()) }

    @JvmField val actionLive : LiveData<FeelingDetailsActivity.Action> = action

    @JvmField val emoji : LiveData<String> = emojiInput.distinctUntilChanged()

    @JvmField val emojiEnabledLive : LiveData<Boolean> = emojiEnabled.distinctUntilChanged()

    @JvmField val message : LiveData<Any> = messageEvent

    @JvmField val finish : LiveData<Any> = finishEvent

    @JvmField val string : LiveData<String> = stringInput.distinctUntilChanged()

    @JvmField val loading : LiveData<Boolean> = isLoading.distinctUntilChanged()

    /**
     * The comparison is case-sensitive and tolerates null: if feeling.string is "calm" and the
     * input is "Calm", the second test is true, so the result is true.
     */
    fun hasChanges() : Boolean = run {
            !emoji.value.equals(feeling.emoji, ignoreCase = false) ||
                !string.value.equals(feeling.string, ignoreCase = false)
        }

    fun showLoadError()
    {
        val event = CloseEvent(R.string.error_loading_feeling)

        messageEvent.value = event
    }

    fun save()
    {
        val emoji = emoji.value

        val string = string.value

        // isBlank also catches whitespace-only input, so an emoji of "  " is rejected just like
        // null, and nothing is launched.
        if(emoji == null || emoji.isBlank() || string == null || string.isBlank())
        {
            val event = ErrorEvent(R.string.error_invalid_feeling)

            messageEvent.value = event

            return
        }

        val entity = feeling.copy(emoji = emoji, string = string)

        // Clearing the view model cancels this coroutine, including a combine call that has not
        // finished.
        viewModelScope.launch {
            combine(entity)
        }
    }
}
