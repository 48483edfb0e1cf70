package app.smoke3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.config.DateAndTimeSettings
import app.config.SmokingSettings
import app.prefs.ServiceLocator
import app.state.LoadState
import app.state.ScreenState
import app.summary.SmokeRepository
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the smoke timer screen: the day's last smoke (the one being timed), the time spent
 * smoking since it started, the timer's length, and saving the smoke when the timer is stopped.
 */
class SettingsOwner(application: Application) : AndroidViewModel(application) {

    /** Job of the delayed timer update launched when the screen pauses. */
    @JvmField
    var timerJob: Job? = null

    /** The smoke being timed; null until it is loaded, or when the day has no smoke. */
    @JvmField
    var smokeDetails: SmokeDetailsEntity? = null

    @JvmField
    val repositoryState: Lazy<SmokeRepository> = lazy { SmokeRepository(application) }

    /** Length of the timer: the smoke duration setting, kept current by the screen. */
    @JvmField
    val durationFlow: Lazy<MutableStateFlow<Duration>> =
        lazy { MutableStateFlow(ServiceLocator.get(this, SmokingSettings::class.java).smokeDuration) }

    /** Time spent smoking so far. */
    @JvmField
    val elapsedFlow = MutableStateFlow(Duration.ZERO)

    @JvmField
    val screenState = MutableStateFlow<ScreenState>(LoadState.LOADING)

    /** True while the stopped smoke is being written. */
    @JvmField
    val savingLiveData = MutableLiveData(false)

    /** Set to true once the stopped smoke is saved. */
    @JvmField
    val finishedLiveData = MutableLiveData<Boolean>()

    /** Set to true when the timer is stopped while no smoke is loaded. */
    @JvmField
    val errorFlow = MutableLiveData<Boolean>()

    /** Time spent smoking: the progress and the text of the screen. */
    @JvmField
    val durationLive: LiveData<Duration> = elapsedFlow.asLiveData()

    /** Emits once the stopped smoke is saved, and the screen closes. */
    @JvmField
    val stateLive: LiveData<Boolean> = finishedLiveData

    /** Length of the timer; the progress maximum is twice it. */
    @JvmField
    val elapsedLive: LiveData<Duration> = durationFlow.value.asLiveData()

    /** What the state view shows: loading until the smoke is read, then content or no data. */
    @JvmField
    val alarmLive: LiveData<ScreenState> = screenState.asLiveData()

    /** Keeps [smokeDetails] on the day's last smoke for as long as it is collected. */
    suspend fun loadDetails() {
        val date = ServiceLocator.get(this, DateAndTimeSettings::class.java).offsetDate
        repositoryState.value.observeLastSmokeOn(date).collect { details ->
            smokeDetails = details as SmokeDetailsEntity?
            screenState.value = if (details == null) LoadState.NO_DATA else LoadState.CONTENT
        }
    }

    /** Loads the smoke and updates the time spent smoking every second, until cancelled. */
    suspend fun awaitTimerState() {
        coroutineScope {
            launch { loadDetails() }
            while (true) {
                smokeDetails?.let { elapsedFlow.value = Duration.between(it.getInstant(), Instant.now()) }
                delay(1000L)
            }
        }
    }
}
