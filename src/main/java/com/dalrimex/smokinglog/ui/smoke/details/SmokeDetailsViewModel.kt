/*
 * Holds the editable state of one smoke entry for the details screen, keeping craving, date, time,
 * duration, feeling, notes and satisfaction each in a MutableStateFlow that is also exposed as
 * LiveData. loadSmoke fills those flows from a stored smoke, the screen edits them, and buildSmoke
 * recombines them into a copy of the loaded smoke. hasChanges compares that copy with the
 * original, and save rejects a future instant before launching UpdateSmokeJob. smoke is lateinit,
 * so loadSmoke must run before buildSmoke or save.
 */
package com.dalrimex.smokinglog.ui.smoke.details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalrimex.SmokingLog.R
import com.dalrimex.lifecycle.LiveEvent
import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.database.Summary
import com.dalrimex.smokinglog.database.models.FeelingModel
import com.dalrimex.smokinglog.database.models.SmokeModel
import app.config.DateAndTimeSettings
import helpers.AndroidHelpers
import events.ErrorEvent
import flow.durationFlow
import flow.feelingFlow
import com.dalrimex.smokinglog.database.Feeling
import app.smoke.details.UpdateSmokeJob
import app.smoke.details.SmokeDetailsLambda
import app.prefs.ServiceLocator
import app.summary.FeelingRepository
import app.summary.LoadFeelingById
import app.summary.SmokeRepository
import app.summary.SummaryRepository
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmokeDetailsViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField val messageEvent = LiveEvent(0)

    @JvmField val mutableEvent = LiveEvent()

    val feelingRepository by lazy(SmokeDetailsLambda(this, 0) as () -> FeelingRepository)

    val finishedLiveData = MutableLiveData<Boolean>()

    @JvmField val savedEvent = LiveEvent()

    @JvmField val smokeRepository = lazy(SmokeDetailsLambda(this, 2) as () -> SmokeRepository)

    val summaryRepository by lazy(SmokeDetailsLambda(this, 3) as () -> SummaryRepository)

    private val _craving = MutableStateFlow(-1)

    @JvmField val cravingState = _craving

    val craving = _craving.asLiveData()

    private val _date = MutableStateFlow(LocalDate.now())

    @JvmField val selectedDate = _date

    val date = _date.asLiveData()

    @JvmField var initialized = true

    private val _duration by lazy { durationFlow(application) }

    val duration = _duration.asLiveData()

    private val _feeling by lazy { feelingFlow(application) }

    /**
     * lazyOf takes an already computed value, so this reads _feeling while the object is built,
     * and the feeling flow is created at once rather than on first use.
     */
    @JvmField val feelingFlow: Lazy<MutableStateFlow<Feeling>> = lazyOf(_feeling)

    val feeling = _feeling.asLiveData()

    /**
     * On first observation this runs SearchFeelingsAction on the repository's IO dispatcher and
     * emits the result once.
     */
    val feelings by lazy { androidx.lifecycle.liveData { emit(withContext(feelingRepository.ioDispatcher, app.summary.SearchFeelingsAction(feelingRepository, null, false))) } }

    private val _notes = MutableStateFlow<String?>(null)

    @JvmField val notesState = _notes

    val notes = _notes.asLiveData()

    val events = mutableEvent

    val messages = messageEvent

    val finished = finishedLiveData

    val saved = savedEvent

    /** Posted once the smoke is deleted, the same event as [mutableEvent]. */
    @JvmField val resultEvent = mutableEvent

    /** Posted once the smoke is saved, the same event as [savedEvent]. */
    @JvmField val saveEvent = savedEvent

    private val _satisfaction = MutableStateFlow(-1)

    @JvmField val satisfactionState = _satisfaction

    val satisfaction = _satisfaction.asLiveData()

    private val _time = MutableStateFlow(LocalTime.now())

    @JvmField val timeState = _time

    val time = _time.asLiveData()

    var summary: Summary? = null

    @JvmField val smokeId = lazy(SmokeDetailsLambda(this, 1) as () -> java.util.UUID)

    lateinit var smoke: SmokeModel

    lateinit var action: SmokeDetailsActivity.Action

    @JvmField var selectionIndex = 0

    suspend fun loadSmoke(smoke : Smoke) {
        // A SmokeModel is kept as it is and any other Smoke is wrapped, so buildSmoke can always
        // call copy on it.
        this.smoke = smoke as? SmokeModel ?: SmokeModel(smoke)
        // Out-of-range values are clamped, so a stored 14 becomes 10 and -3 becomes -1.
        _craving.value = smoke.craving.coerceIn(-1, 10)
        setInstant(smoke.instant)
        // setDuration ignores a negative duration, so in that case the flow keeps the value
        // durationFlow started with.
        setDuration(smoke.duration)
        // When no feeling has this id, a placeholder with the same id is used, so a rebuilt smoke
        // keeps its original feelingId.
        _feeling.value = withContext(feelingRepository.ioDispatcher, LoadFeelingById(feelingRepository, smoke.feelingId))
            ?: FeelingModel(smoke.feelingId, false, "❓", getApplication<Application>().getString(R.string.missing))
        _notes.value = smoke.notes
        _satisfaction.value = smoke.satisfaction
    }

    fun buildSmoke() : SmokeModel {
        // The picked date and time are read in the system zone; for a local time skipped by a
        // daylight-saving gap, ZonedDateTime.of moves it forward by the gap's length.
        val instant = ZonedDateTime.of(_date.value, _time.value, ZoneId.systemDefault()).toInstant()
        // The stored date comes from the instant shifted by the configured offset minutes, so it
        // can differ from the calendar date picked on screen.
        return smoke.copy(instant = instant, date = AndroidHelpers.toLocalDateWithOffset(instant, ServiceLocator.get(this, DateAndTimeSettings::class.java).offsetMinutes), craving = _craving.value,
            duration = _duration.value, feelingId = _feeling.value.id, satisfaction = _satisfaction.value, notes = _notes.value)
    }

    fun hasChanges(): Boolean {
        // In View mode the edits never count as changes; otherwise a missing action is treated
        // like an editing mode.
        if (!::action.isInitialized || action != SmokeDetailsActivity.Action.View) {
            // With no smoke loaded yet there are no changes; otherwise the rebuilt copy is
            // compared with the loaded smoke through equals.
            return ::smoke.isInitialized && buildSmoke() != smoke
        }
        return false
    }

    fun save() {
        val builtSmoke = buildSmoke()
        // The check uses the current clock, and on failure nothing is saved and only an error
        // message is posted.
        if (builtSmoke.instant.isAfter(Instant.now())) {
            messageEvent.value = ErrorEvent(R.string.error_future_date)
            return
        }
        // The update runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(block = UpdateSmokeJob(this, builtSmoke))
    }

    fun setDuration(duration: Duration) {
        // Zero is accepted, while a negative value posts an error and keeps the previous duration.
        if (duration < Duration.ZERO) {
            messageEvent.value = ErrorEvent(R.string.invalid_duration)
            return
        }
        _duration.value = duration
    }

    fun setInstant(instant: Instant) {
        // This is the inverse of the combination in buildSmoke, splitting the instant into a local
        // date and time in the system zone.
        val dateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDateTime()
        _date.value = dateTime.toLocalDate()
        _time.value = dateTime.toLocalTime()
    }

}
