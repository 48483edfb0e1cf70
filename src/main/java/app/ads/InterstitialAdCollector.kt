package app.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.dalrimex.ads.InterstitialAdLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow

internal class InterstitialAdCollector(
    private val adLifecycle: InterstitialAdLifecycle,
    private val lifecycleOwner: LifecycleOwner
) : suspend (CoroutineScope) -> Unit {

    /**
     * Drains adsEnabled values only while started, dropping each; suspends until the calling
     * coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        adLifecycle.adConfig.adsEnabled.asSharedFlow()
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { }
    }
}
