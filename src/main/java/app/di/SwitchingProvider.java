/*
 * Builds each object of the application graph on demand. get switches on the id fixed at
 * construction and creates the matching object from the component's modules, the kotlinx coroutine
 * dispatchers and, for id 5, other providers of the same component. Ids 0 to 9 give a scope, wear
 * data and message sources, the widget repository, a time provider, the smoke repository, the
 * database, a main-thread poster, a context holder and default values.
 */
package app.di;

import android.content.Context;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.receivers.SummaryWidgetProvider;

import java.util.Collections;
import java.util.Set;

import app.wear.data.WearDataSource;
import app.wear.data.WearMessageSource;
import app.wear.data.ContextHolder;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import app.summary.SmokeRepository;

import app.widget.AppWidgetRepository;

import app.time.TimeProvider;

import app.util.MainThreadPoster;

import app.defaults.DefaultValues;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.Objects;

import javax.inject.Provider;

public final class SwitchingProvider implements Provider {

    /**
     * Holds the [ApplicationComponent].
     */
    public final app.di.ApplicationComponent component;

    /**
     * Selects the case in get; valid values are 0 to 9.
     */
    public final int id;

    public SwitchingProvider(app.di.ApplicationComponent component, int id) {
        super();
        this.component = component;
        this.id = id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object get() {
        app.di.ApplicationComponent component = this.component;
        int id = this.id;
        // Cases other than 6 build a new object on each call, so whether instances are shared is
        // decided by the wrapper the component puts around this provider.
        switch (id) {
            case 0: {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Objects.requireNonNull(dispatcher);
                // SupervisorJob lets one child coroutine fail without cancelling its siblings or
                // the scope; the scope runs on Dispatchers.Default.
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(dispatcher));
            }
            case 1: {
                // requireNonNull turns a null Context in the module into an immediate
                // NullPointerException.
                Context context = component.appModule.v;
                Objects.requireNonNull(context);
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Objects.requireNonNull(ioDispatcher);
                return new WearDataSource(context, ioDispatcher);
            }
            case 2: {
                Context context = component.appModule.v;
                Objects.requireNonNull(context);
                return new WearMessageSource(context);
            }
            case 3: {
                AppModule module = component.hiltModule;
                Context context = component.appModule.v;
                Objects.requireNonNull(context);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Objects.requireNonNull(dispatcher);
                // getClass() only forces a null check on the module; nothing else reads it here.
                module.getClass();
                // The repository counts widgets of exactly one provider class,
                // SummaryWidgetProvider.
                Set set = Collections.singleton(SummaryWidgetProvider.class);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(set, "singleton(element)");
                return new AppWidgetRepository(context, dispatcher, set);
            }
            case 4: {
                AppModule module = component.hiltModule;
                Context context = component.appModule.v;
                Objects.requireNonNull(context);
                module.getClass();
                return new TimeProvider(context);
            }
            case 5: {
                // Dependencies come through the component's wrapped providers, so they are the
                // shared instances. timeProvider is id 6 (the Database), notificationProvider is
                // id 0 (the scope), and summaryRepositoryProvider is id 4 (the time provider).
                Database database = (Database) component.timeProvider.get();
                // Id 5 depends on ids 6, 0 and 4 through these reads, so none of those cases may
                // ask for id 5, or get would recurse without end.
                CoroutineScope applicationScope = (CoroutineScope) component.notificationProvider.get();
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Objects.requireNonNull(ioDispatcher);
                TimeProvider timeProvider = (TimeProvider) component.summaryRepositoryProvider.get();
                // Each check throws, naming the parameter, if a provider returned null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationScope, "applicationScope");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
                return new SmokeRepository(database, applicationScope, ioDispatcher, timeProvider);
            }
            case 6: {
                Context context = component.appModule.v;
                Objects.requireNonNull(context);
                return Database.Companion.getInstance(context);
            }
            case 7: {
                component.hiltModule.getClass();
                return new MainThreadPoster();
            }
            case 8: {
                Context context = component.appModule.v;
                Objects.requireNonNull(context);
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Objects.requireNonNull(ioDispatcher);
                return new ContextHolder(context, ioDispatcher);
            }
            case 9: {
                Context context = component.appModule.v;
                Objects.requireNonNull(context);
                return new DefaultValues(context);
            }
            default:
                // Any id outside 0 to 9 fails fast, and the bad id becomes the error message.
                throw new AssertionError(id);
        }
    }
}
