/*
 * Holds a subscription to the controller's adsEnabled shared flow, gated by the owner's lifecycle,
 * and discards every value it receives.
 */
package app.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.dalrimex.ads.BannerAdController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Collects banner ad events while the lifecycle owner is at least started.
 */
internal class BannerAdCollector(
    private val controller: BannerAdController,
    private val lifecycleOwner: LifecycleOwner
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection pauses below STARTED and resumes on return; invoke suspends until cancelled
        // or the lifecycle is destroyed.
        controller.adConfig.adsEnabled.asSharedFlow()
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { }
    }
}
