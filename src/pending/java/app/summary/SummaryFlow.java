package app.summary;

import java.time.LocalDate;

public final class SummaryFlow implements qh.f_2 {
    public final qh.f_2 upstream;
    public final SummaryRepository repository;
    public final LocalDate date;

    public SummaryFlow(qh.h_2 upstream, SummaryRepository repository, LocalDate date) {
        this.upstream = upstream;
        this.repository = repository;
        this.date = date;
    }

    @Override
    public final Object b(qh.g_2 collector, ug.d_2 completion) {
        // Each collection gets a new SummaryFlowCollector around the downstream collector, so no
        // collector state is shared between collections.
        final SummaryFlowCollector processor = new SummaryFlowCollector(collector, this.repository, this.date);
        final Object result = this.upstream.b(processor, completion);
        // The suspension marker is passed back unchanged; any other upstream result is replaced
        // with rg.i_2.a.
        if (result == vg.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return rg.i_2.a;
    }
}
