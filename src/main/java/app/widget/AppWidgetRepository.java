package app.widget;

/**
 * Represents an implementation of [DurationLogAction].
 * @property context The [Context] to use.
 * @property appWidgetClasses The [Set] of App Widget types.
 * @property dispatcher Maintains the dispatcher to use.
 */
public final class AppWidgetRepository implements app.widget.WidgetRepository, logging.LogTagged {

    /**
     * The [Set] of App Widget types.
     */
    public final java.util.Set appWidgetClasses;

    /**
     * Maintains the count of App Widgets.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow count;

    /**
     * Shares the distinct count in its own scope and counts the current App Widgets.
     */
    public AppWidgetRepository(android.content.Context context, kotlinx.coroutines.CoroutineDispatcher dispatcher, java.util.Set appWidgetClasses) {
        // The count starts at 0, so readers see a value before the first refresh finishes.
        super();
        this.appWidgetClasses = appWidgetClasses;
        this.count = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0);
        kotlinx.coroutines.CoroutineScope widgetScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(dispatcher));
        kotlinx.coroutines.flow.StateFlow readOnlyCount = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.count);
        // The result of stateIn is not kept. Only distinct values pass, so publishing the same
        // total twice is seen once.
        kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new app.datastore.FlowMapper(readOnlyCount, 1)), widgetScope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), Boolean.FALSE);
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Totals are summed in a local counter and published once after the loop, so readers never
        // see a partial sum. An empty class set gives 0.
        kotlin.jvm.internal.Ref.IntRef counter = new kotlin.jvm.internal.Ref.IntRef();
        {
            java.util.Iterator iterator = this.appWidgetClasses.iterator();
            while(iterator.hasNext()) {
                Class clazz = (Class)iterator.next();
                int previous = counter.element;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clazz, "clazz");
                android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(context);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(manager, "getInstance(context)");
                // Adds the widget ids of each provider class in turn. For example, classes with 2
                // and 1 placed widgets give a total of 3.
                counter.element = previous + manager.getAppWidgetIds(new android.content.ComponentName(context, clazz)).length;
            }
        }
        // The message reads the counter when it is built, so it logs the final total.
        helpers.AndroidHelpers.logDebug(this, null, new LogMessageSupplier(counter, 0));
        Integer total = counter.element;
        this.count.setValue(total);
    }
}
