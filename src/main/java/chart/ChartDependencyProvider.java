/*
 * Builds one dependency for the chart screen from the application, chosen by an integer code fixed
 * at construction, and works as a zero-argument function, as ChartViewModel does with code 0 for
 * its lazy repository. invoke() maps each code to a summary, smoke, goal or feeling repository,
 * the localized loading text, or a state flow, and the helper methods switch on the same code
 * again. Each branch of the three repository helpers builds the same type from the application,
 * and codes outside 0 to 15 get a smoke repository.
 */
package chart;

import android.app.Application;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.models.FeelingModel;

import app.config.SmokingSettings;
import app.prefs.ServiceLocator;
import app.resources.LocalizedStrings;
import app.summary.FeelingRepository;
import app.summary.GoalRepository;
import app.summary.SmokeRepository;
import app.summary.SummaryRepository;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates repositories, strings and flows from the application.
 */
public final class ChartDependencyProvider extends Lambda implements Function0 {
    /**
     * Read by invoke() and again by the helper it calls, so one instance yields the same kind of
     * object on every call.
     */
    public final int creationContext;
    public final Application application;

    /**
     * @param application The application.
     * @param creationContext Selects what {@link #invoke()} creates.
     */
    public ChartDependencyProvider(Application application, int creationContext) {
        // Arity 0 matches Function0, whose invoke() takes no arguments.
        super(0);
        this.creationContext = creationContext;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        // The result is typed Object, so the code alone decides the runtime type: for example,
        // code 6 gives a String and code 4 a FeelingRepository.
        return switch (this.creationContext) {
            case 0 ->  this.createSummaryRepository();
            case 1 ->  this.createSummaryRepository();
            case 2 ->  this.createSmokeRepository();
            case 3 ->  this.createSummaryRepository();
            case 4 ->  new FeelingRepository(this.application);
            case 5 ->  this.createSummaryRepository();
            case 6 ->  LocalizedStrings.getString(this
                    .application, R.string.loading);
            case 7 ->  this.createGoalRepository();
            case 8 ->  this.createGoalRepository();
            case 9 ->  this.createSmokeRepository();
            case 10 ->  this.createFlow();
            case 11 ->  this.createFlow();
            case 12 ->  this.createGoalRepository();
            case 13 ->  this.createSmokeRepository();
            case 14 ->  this.createSmokeRepository();
            case 15 ->  this.createSummaryRepository();
            default -> this.createSmokeRepository();
        };
    }

    /**
     * From invoke() only 10 and 11 reach this method; 10 gives the smoke duration flow and any other
     * value a FeelingModel built from the localized missing text.
     */
    public final MutableStateFlow createFlow() {
        return switch(creationContext){
            // The flow starts with the smoke duration read from SmokingSettings at creation;
            // nothing here ties it to later setting changes.
            case 10 ->  StateFlowKt.MutableStateFlow(ServiceLocator.get(this.application, SmokingSettings.class).getSmokeDuration());
            default ->{
                // Fails under the name context if the application is null, before any string
                // lookup.
                Intrinsics.checkNotNullParameter(this.application, "context");
                String missing = LocalizedStrings.getString(this.application, R.string.missing);
                Intrinsics.checkNotNullExpressionValue(missing, "getString(context, R.string.missing)");
                // Wraps a FeelingModel built with -1, false, a fixed symbol and the localized
                // missing text as its last argument.
                yield  StateFlowKt.MutableStateFlow(new FeelingModel(-1, false, "\u2753", missing));
            }
        };
    }

    public final SmokeRepository createSmokeRepository() {
        return switch(creationContext){
            case 2 ->  new SmokeRepository(this.application);
            case 9 ->  new SmokeRepository(this.application);
            case 13 ->  new SmokeRepository(this.application);
            case 14 ->  new SmokeRepository(this.application);
            default ->  new SmokeRepository(this.application);
        };
    }

    public final GoalRepository createGoalRepository() {
        return switch (this.creationContext) {
            case 7 ->  new GoalRepository(this.application);
            case 8 ->  new GoalRepository(this.application);
            default ->  new GoalRepository(this.application);
        };
    }

    public final SummaryRepository createSummaryRepository() {
        return switch (this.creationContext) {
            case 0 ->  new SummaryRepository(this.application);
            case 1 ->  new SummaryRepository(this.application);
            case 3 ->  new SummaryRepository(this.application);
            case 5 ->  new SummaryRepository(this.application);
            default ->  new SummaryRepository(this.application);
        };
    }
}
