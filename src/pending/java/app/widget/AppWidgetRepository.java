package app.widget;

/**
 * Represents an implementation of [DurationLogAction].
 * @property context The [Context] to use.
 * @property appWidgetClasses The [Set] of App Widget types.
 * @property dispatcher Maintains the dispatcher to use.
 */
public final class AppWidgetRepository implements app.widget.DurationLogAction, logging.CoroutineScopeHolder {

    /**
     * The [Set] of App Widget types.
     */
    public final java.util.Set appWidgetClasses;

    /**
     * Maintains the count of App Widgets.
     */
    public final flow.MutableFlow count;

    /**
     * Shares the distinct count in its own scope and counts the current App Widgets.
     */
    public AppWidgetRepository(android.content.Context context, dispatchers.CoroutineDispatcher dispatcher, java.util.Set appWidgetClasses) {
        // The count starts at 0, so readers see a value before the first refresh finishes.
        super();
        this.appWidgetClasses = appWidgetClasses;
        this.count = flow.FlowFactory.of(0);
        scope.ContextScope widgetScope = support.Intrinsics.createScope(support.Intrinsics.plus(support.Intrinsics.supervisorJob(), dispatcher));
        flow.CountCollector readOnlyCount = new flow.CountCollector(this.count);
        // The result of stateIn is not kept. Only distinct values pass, so publishing the same
        // total twice is seen once.
        support.Intrinsics.stateIn(support.Intrinsics.distinctUntilChanged(new app.datastore.FlowDelegate(readOnlyCount, 1)), widgetScope, sharing.SharingPolicies.DEFAULT, Boolean.FALSE);
        // Must run last, because it writes to count, which has to be assigned by now.
        this.refreshAppWidgetCount(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getLogTag() {
        return "DefaultAppWidgetRepository";
    }

    /**
     * Refreshes the App Widget count.
     * @param context The [Context] to use.
     */
    public final void refreshAppWidgetCount(android.content.Context context) {
        support.Intrinsics.checkNotNullParameter(context, "context");
        // Totals are summed in a local counter and published once after the loop, so readers never
        // see a partial sum. An empty class set gives 0.
        functions.TimeChartViewModel counter = new functions.TimeChartViewModel();
        {
            java.util.Iterator iterator = this.appWidgetClasses.iterator();
            while(iterator.hasNext()) {
                Class clazz = (Class)iterator.next();
                int previous = counter.count;
                support.Intrinsics.checkNotNullParameter(clazz, "clazz");
                android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(context);
                support.Intrinsics.checkNotNullExpressionValue(manager, "getInstance(context)");
                // Adds the widget ids of each provider class in turn. For example, classes with 2
                // and 1 placed widgets give a total of 3.
                counter.count = previous + util.Equality.appWidgetIds(manager, context, clazz).length;
            }
        }
        // The message reads the counter when it is built, so it logs the final total.
        helpers.AndroidHelpers.logDebug(this, null, new LogMessageSupplier(counter, 0));
        Integer total = counter.count;
        this.count.setValue(total);
    }
}
