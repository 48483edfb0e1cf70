/*
 * Anything that can supply a TimeChartViewModel through getTask.
 */
package app.parcel;

import app.chart.TimeChartViewModel;

public interface TaskSupplier {
    TimeChartViewModel getTask();
}
