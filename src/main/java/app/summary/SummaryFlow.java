/*
 * A Flow that wraps an upstream flow. Each collect creates a fresh SummaryFlowCollector holding
 * the downstream collector, the repository and the date, and collects upstream through it.
 * Separate collections therefore never share collector state.
 */
package app.summary;

import java.time.LocalDate;
import kotlin.Unit;

public final class SummaryFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow upstream;
    public final SummaryRepository repository;
    public final LocalDate date;

    public SummaryFlow(kotlinx.coroutines.flow.Flow upstream, SummaryRepository repository, LocalDate date) {
        this.upstream = upstream;
        this.repository = repository;
        this.date = date;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation completion) {
        final SummaryFlowCollector processor = new SummaryFlowCollector(collector, this.repository, this.date);
        final Object result = this.upstream.collect(processor, completion);
        // Passes the suspension marker up while upstream collection is pending, and returns Unit
        // once collection has finished.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
