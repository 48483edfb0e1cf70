package app.home;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import app.collections.DataSetList;
import app.data.converters.TrafficLight;
import app.data.smoke.SettingsCompanion;
import app.datastore.FlowMapper;
import app.flow.Flow;
import app.flow.FlowFactory;
import app.flow.MutableFlow;
import app.lang.Lazy;
import app.lifecycle.LifecycleUtils;
import app.scope.CoroutineScope;
import app.scope.DataStoreUtils;
import app.state.LoadState;
import app.stats.GoalProvider;
import app.util.CoroutineUtils;
import app.util.Intrinsics;
import chart.ChartDependencyProvider;
import com.dalrimex.smokinglog.database.Goal;
import com.dalrimex.smokinglog.database.PlaceholderSummary;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.GoalType;
import com.dalrimex.smokinglog.models.ListDensity;
import com.google.android.gms.internal.play_billing.e0_2;
import java.time.Duration;
import java.time.LocalDate;

/**
 * Home screen state, each piece exposed to the UI as LiveData.
 */
public final class HomeViewModel extends AndroidViewModel {
  public static final SettingsCompanion companion = new SettingsCompanion(29, 0);
  public static final ListDensity[] listDensities =
      new ListDensity[] {ListDensity.Compact, ListDensity.Comfortable, ListDensity.Default};
  public final Lazy primaryFlow;
  public final Lazy appSettingsLazy;
  public final MutableFlow selectedDate;
  public final MutableFlow themeColor;
  public final Lazy listDensityLazy;
  public final Lazy showMoneyLazy;
  public final Lazy showTimeLazy;
  public final Lazy goalLazy;
  public final MutableFlow summaryState;
  public final MutableFlow todaySummary;
  public final Lazy chartLazy;
  public final MutableFlow loadState;
  public final MutableFlow loadingFlag;
  public final androidx.lifecycle.j_2 primaryLiveData;
  public final androidx.lifecycle.j_2 selectedDateLiveData;
  public final androidx.lifecycle.j_2 themeColorLiveData;
  public final androidx.lifecycle.j_2 listDensityLiveData;
  public final androidx.lifecycle.j_2 showMoneyLiveData;
  public final androidx.lifecycle.j_2 showTimeLiveData;
  public final androidx.lifecycle.j_2 summaryStateLiveData;
  public final androidx.lifecycle.j_2 todaySummaryLiveData;
  public final androidx.lifecycle.j_2 chartLiveData;
  public final androidx.lifecycle.j_2 loadStateLiveData;
  public final androidx.lifecycle.j_2 loadingLiveData;

  public HomeViewModel(Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    final int i = 0;
    // The ids 0 to 4 given to ViewModelFlowLoader must match the cases in its load switch.
    this.primaryFlow = new Lazy(new ViewModelFlowLoader(this, i));
    this.appSettingsLazy = new Lazy(new ChartDependencyProvider(application, 12));
    Object obj = null;
    // Stays null until loadSummary sets it; the collectors treat a null date as today.
    this.selectedDate = FlowFactory.stateFlow(obj);
    // Green until the first summary emission sets it from the goal status.
    this.themeColor = FlowFactory.stateFlow(TrafficLight.Green);
    final int i2 = 1;
    this.listDensityLazy = new Lazy(new ViewModelFlowLoader(this, i2));
    final int i3 = 2;
    this.showMoneyLazy = new Lazy(new ViewModelFlowLoader(this, i3));
    final int i4 = 3;
    this.showTimeLazy = new Lazy(new ViewModelFlowLoader(this, i4));
    this.goalLazy = new Lazy(new ChartDependencyProvider(application, 13));
    this.summaryState = FlowFactory.stateFlow(DataSetList.EMPTY);
    LocalDate lt = LocalDate.now();
    Intrinsics.checkNotNullExpressionValue(lt, "now()");
    Goal.Companion.getClass();
    // The placeholder is built from the current goals, so the header shows targets before any
    // smokes load.
    Goal smokesPerDayGoal = GoalProvider.goalFor(GoalType.SmokesPerDay);
    Goal timeBetweenSmokesGoal = GoalProvider.goalFor(GoalType.TimeBetweenSmokes);
    Summary.Companion.getClass();
    Intrinsics.checkNotNullParameter(smokesPerDayGoal, "smokesPerDayGoal");
    Intrinsics.checkNotNullParameter(timeBetweenSmokesGoal, "timeBetweenSmokesGoal");
    int value = smokesPerDayGoal.getValue();
    Duration duration = timeBetweenSmokesGoal.getDuration();
    // Empty summary for today until real data arrives
    this.todaySummary = FlowFactory.stateFlow(e0_2.s0(new PlaceholderSummary(lt, value, duration)));
    final int i5 = 4;
    // Id 4 falls to the default branch, which is the time formatter flow.
    this.chartLazy = new Lazy(new ViewModelFlowLoader(this, i5));
    // Loading until UpdateEmptyStateAction sets Empty or Loaded.
    this.loadState = FlowFactory.stateFlow(LoadState.Loading);
    this.loadingFlag = FlowFactory.stateFlow(Boolean.FALSE);
    // Reading the Lazies here builds every setting flow during construction, so the settings are
    // read now.
    this.primaryLiveData = DataStoreUtils.asLiveData((Flow) primaryFlow.getValue());
    this.selectedDateLiveData = DataStoreUtils.asLiveData(selectedDate);
    this.themeColorLiveData = DataStoreUtils.asLiveData(themeColor);
    this.listDensityLiveData = DataStoreUtils.asLiveData((Flow) listDensityLazy.getValue());
    this.showMoneyLiveData = DataStoreUtils.asLiveData((Flow) showMoneyLazy.getValue());
    this.showTimeLiveData = DataStoreUtils.asLiveData((Flow) showTimeLazy.getValue());
    this.summaryStateLiveData = DataStoreUtils.asLiveData(summaryState);
    // Today's summary passes through a mapper before it is exposed; the other flows are exposed as
    // they are.
    this.todaySummaryLiveData = DataStoreUtils.asLiveData(new FlowMapper(todaySummary, 6));
    this.chartLiveData = DataStoreUtils.asLiveData((Flow) chartLazy.getValue());
    this.loadStateLiveData = DataStoreUtils.asLiveData(loadState);
    this.loadingLiveData = DataStoreUtils.asLiveData(loadingFlag);
  }

  /**
   * Records the date first, then launches a collector in the owner's lifecycle scope. Each call
   * launches a new collector; earlier ones are not cancelled here.
   */
  public final void loadSummary(androidx.lifecycle.e0_2 lifecycleOwner, LocalDate localDate) {
    selectedDate.setValue(localDate);
    CoroutineScope coroutineScope = LifecycleUtils.lifecycleScope(lifecycleOwner);
    LifecycleSummaryCollector lifecycleSummaryCollector = new LifecycleSummaryCollector(lifecycleOwner, localDate, this, null);
    CoroutineUtils.launch(coroutineScope, null, 0, lifecycleSummaryCollector, 3);
  }
}
