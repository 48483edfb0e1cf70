/*
 * Runs a SummaryFlowLauncher for the view model and optional date while the lifecycle owner is at
 * least STARTED.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.time.LocalDate

public class LifecycleSummaryCollector(
    private val lifecycleOwner : LifecycleOwner,
    private val date : LocalDate?,
    private val viewModel : HomeViewModel)
{

    // === PUBLIC METHODS ===

    public suspend fun run()
    {
        val lifecycle = this.lifecycleOwner.lifecycle

        // repeatOnLifecycle cancels the block when the lifecycle falls below STARTED and
        // relaunches it on the next start; run() stays suspended until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED)
        {
            (SummaryFlowLauncher(this@LifecycleSummaryCollector.viewModel, this@LifecycleSummaryCollector.date, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
        }
    }
}
