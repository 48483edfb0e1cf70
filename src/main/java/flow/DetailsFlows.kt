package flow

import android.app.Application
import app.config.SmokingSettings
import app.prefs.ServiceLocator
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.database.Feeling
import com.dalrimex.smokinglog.database.models.FeelingModel
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The duration of a smoke being edited, starting at the smoke duration set in [SmokingSettings].
 */
fun durationFlow(application: Application): MutableStateFlow<Duration> =
    MutableStateFlow(ServiceLocator.get(application, SmokingSettings::class.java).smokeDuration)

/**
 * The feeling of a smoke being edited, starting at a placeholder with the id -1 and the text
 * "Missing" until the smoke's own feeling is loaded.
 */
fun feelingFlow(application: Application): MutableStateFlow<Feeling> =
    MutableStateFlow(FeelingModel(-1, false, "❓", application.getString(R.string.missing)))
