package metrics;

import java.util.function.ToLongFunction;

import app.ui.binding.BindingExtractors;

/** Converts the value the metric extractor produces for an object to a long. */
public final class MetricLongExtractor implements ToLongFunction
{
    @Override
    public final long applyAsLong(Object entity)
    {
        // Throws ClassCastException unless the metric value is a Number; fractional values
        // truncate.
        return ((Number) BindingExtractors.METRIC.apply(entity)).longValue();
    }
}
