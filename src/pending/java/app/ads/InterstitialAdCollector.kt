package app.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.dalrimex.ads.InterstitialAdLifecycle
import kotlinx.coroutines.flow.asSharedFlow

internal class InterstitialAdCollector(
    private val adLifecycle: InterstitialAdLifecycle,
    private val lifecycleOwner: LifecycleOwner
) {

    /**
     * Drains adUnitId events only while started, dropping each; suspends until the calling
     * coroutine is cancelled.
     */
    suspend operator fun invoke() {
        adLifecycle.adUnitId.events.asSharedFlow()
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { }
    }
}
