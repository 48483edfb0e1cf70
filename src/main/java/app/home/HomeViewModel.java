/*
 * Holds the home screen's state as StateFlows and exposes each one to the UI as LiveData.
 * Settings-backed flows are built by ViewModelFlowLoader, chosen by an id. The other flows start
 * from fixed defaults: no selected date, a green status, an empty summary list, a placeholder
 * summary for today and a LOADING state. These flows are public and mutable, and the coroutine
 * lambdas in this package write them: LastSmokeTimeUpdater sets the status color and today's
 * summary, and UpdateEmptyStateAction sets the list and the load state. loadSummary records the
 * chosen date and starts collection in the caller's lifecycle scope.
 */
package app.home;

import app.model.UpdatedAt;

import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.StateFlowKt;
import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import kotlin.collections.EmptyList;
import app.data.converters.TrafficLight;
import app.datastore.FlowMapper;
import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineScope;
import app.state.LoadState;
import app.stats.GoalProvider;
import kotlin.jvm.internal.Intrinsics;
import chart.ChartDependencyProvider;
import com.dalrimex.smokinglog.database.Goal;
import com.dalrimex.smokinglog.database.PlaceholderSummary;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.GoalType;
import com.dalrimex.smokinglog.models.ListDensity;
import java.time.Duration;
import java.time.LocalDate;

public final class HomeViewModel extends AndroidViewModel {
  public static final Object companion = new Object();
  public static final ListDensity[] listDensities =
      new ListDensity[] {ListDensity.Compact, ListDensity.Comfortable, ListDensity.Default};
  public final Lazy primaryFlow;
  public final Lazy appSettingsLazy;
  /**
   * Null stands for today: SummaryFlowLauncher and LastSmokeTimeUpdater treat a null date as the
   * live view.
   */
  public final MutableStateFlow selectedDate;
  /**
   * Starts green and is replaced on each emission of today's summary by the status of the
   * last-smoke-time goal.
   */
  public final MutableStateFlow themeColor;
  public final Lazy listDensityLazy;
  public final Lazy showMoneyLazy;
  public final Lazy showTimeLazy;
  public final Lazy goalLazy;
  /**
   * Starts as an empty list; UpdateEmptyStateAction replaces it and then moves loadState out of
   * LOADING.
   */
  public final MutableStateFlow summaryState;
  public final MutableStateFlow todaySummary;
  public final Lazy chartLazy;
  public final MutableStateFlow loadState;
  public final MutableStateFlow loadingFlag;
  public final androidx.lifecycle.LiveData primaryLiveData;
  public final androidx.lifecycle.LiveData selectedDateLiveData;
  public final androidx.lifecycle.LiveData themeColorLiveData;
  public final androidx.lifecycle.LiveData listDensityLiveData;
  public final androidx.lifecycle.LiveData showMoneyLiveData;
  public final androidx.lifecycle.LiveData showTimeLiveData;
  public final androidx.lifecycle.LiveData summaryStateLiveData;
  public final androidx.lifecycle.LiveData todaySummaryLiveData;
  public final androidx.lifecycle.LiveData chartLiveData;
  public final androidx.lifecycle.LiveData loadStateLiveData;
  public final androidx.lifecycle.LiveData loadingLiveData;

  public HomeViewModel(Application application) {
    super(application);
    // Throws if application is null, after super has already run and before any field is assigned.
    Intrinsics.checkNotNullParameter(application, "application");
    this.primaryFlow = LazyKt.lazy(new ViewModelFlowLoader(this, 0));
    this.appSettingsLazy = LazyKt.lazy(new ChartDependencyProvider(application, 12));
    this.selectedDate = StateFlowKt.MutableStateFlow(null);
    this.themeColor = StateFlowKt.MutableStateFlow(TrafficLight.Green);
    this.listDensityLazy = LazyKt.lazy(new ViewModelFlowLoader(this, 1));
    this.showMoneyLazy = LazyKt.lazy(new ViewModelFlowLoader(this, 2));
    this.showTimeLazy = LazyKt.lazy(new ViewModelFlowLoader(this, 3));
    this.goalLazy = LazyKt.lazy(new ChartDependencyProvider(application, 13));
    this.summaryState = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    // The date is read once at construction, so the placeholder names the day the view model was
    // created.
    LocalDate lt = LocalDate.now();
    Intrinsics.checkNotNullExpressionValue(lt, "now()");
    Goal.Companion.getClass();
    Goal smokesPerDayGoal = GoalProvider.goalFor(GoalType.SmokesPerDay);
    Goal timeBetweenSmokesGoal = GoalProvider.goalFor(GoalType.TimeBetweenSmokes);
    Summary.Companion.getClass();
    // Fails fast if GoalProvider returned no goal for either type, before the placeholder reads
    // the count and the duration from them.
    Intrinsics.checkNotNullParameter(smokesPerDayGoal, "smokesPerDayGoal");
    Intrinsics.checkNotNullParameter(timeBetweenSmokesGoal, "timeBetweenSmokesGoal");
    int value = smokesPerDayGoal.getValue();
    Duration duration = timeBetweenSmokesGoal.getDuration();
    // Empty summary for today until real data arrives
    this.todaySummary = StateFlowKt.MutableStateFlow(new UpdatedAt(new PlaceholderSummary(lt, value, duration)));
    // Id 4 matches no case in the loader's switch, so the chart flow comes from its default
    // branch, the locale time formatter.
    this.chartLazy = LazyKt.lazy(new ViewModelFlowLoader(this, 4));
    // LOADING until UpdateEmptyStateAction sets NO_DATA or CONTENT.
    this.loadState = StateFlowKt.MutableStateFlow(LoadState.LOADING);
    this.loadingFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    // Each getValue() runs its loader at once, so every settings flow is built during
    // construction; the lazies must be assigned above these lines or this would fail.
    this.primaryLiveData = FlowLiveDataConversions.asLiveData((Flow) primaryFlow.getValue());
    this.selectedDateLiveData = FlowLiveDataConversions.asLiveData(selectedDate);
    this.themeColorLiveData = FlowLiveDataConversions.asLiveData(themeColor);
    this.listDensityLiveData = FlowLiveDataConversions.asLiveData((Flow) listDensityLazy.getValue());
    this.showMoneyLiveData = FlowLiveDataConversions.asLiveData((Flow) showMoneyLazy.getValue());
    this.showTimeLiveData = FlowLiveDataConversions.asLiveData((Flow) showTimeLazy.getValue());
    this.summaryStateLiveData = FlowLiveDataConversions.asLiveData(summaryState);
    // Unlike the other state flows, today's summary passes through a FlowMapper before conversion.
    this.todaySummaryLiveData = FlowLiveDataConversions.asLiveData(new FlowMapper(todaySummary, 6));
    this.chartLiveData = FlowLiveDataConversions.asLiveData((Flow) chartLazy.getValue());
    this.loadStateLiveData = FlowLiveDataConversions.asLiveData(loadState);
    this.loadingLiveData = FlowLiveDataConversions.asLiveData(loadingFlag);
  }

  /**
   * Sets selectedDate before launching, so observers see the new date before any data for it
   * arrives. It then starts a LifecycleSummaryCollector for this owner and date in the owner's
   * lifecycle scope, which cancels it when the owner is destroyed. A null date is passed on
   * unchanged and means today.
   */
  public final void loadSummary(androidx.lifecycle.LifecycleOwner lifecycleOwner, LocalDate localDate) {
    selectedDate.setValue(localDate);
    CoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
    kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> lifecycleSummaryCollector = (scope, c) -> new LifecycleSummaryCollector(lifecycleOwner, localDate, this).run(c);
    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, lifecycleSummaryCollector);
  }
}
