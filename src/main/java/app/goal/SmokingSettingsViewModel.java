/*
 * Holds the state behind the smoking settings screen. Two LiveEvent sources each feed a
 * distinct-until-changed LiveData, one for time between smokes and one for duration. Two mappings
 * of TodayController's lastSmoke flow become LiveData for the goal and the count. Two settings
 * objects are built lazily from providers and are only created when first used.
 */
package app.goal;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.datastore.FlowMapper;
import app.summary.GoalRepository;

import chart.ChartDependencyProvider;

import com.dalrimex.lifecycle.LiveEvent;
import com.dalrimex.smokinglog.controllers.TodayController;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SmokingSettingsViewModel extends AndroidViewModel {
   public final LiveData countState;
   public final LiveData durationState;
   public final LiveEvent durationEvents;
   public final Lazy durationLazy$delegate;
   public final LiveData goalState;
   public final LiveEvent timeBetweenSmokesEvents;
   public final LiveData timeBetweenSmokesState;
   public final Lazy priceLazy$delegate;

   public SmokingSettingsViewModel(final Application application) {
      super(application);
      ChartDependencyProvider provider = new ChartDependencyProvider(application, 8);
      this.priceLazy$delegate = LazyKt.lazy(provider);
      LiveEvent events = new LiveEvent();
      this.timeBetweenSmokesEvents = events;
      // Time between smokes and duration use separate LiveEvent instances, so posts to one do
      // not reach the other's state.
      this.durationEvents = new LiveEvent();
      provider = new ChartDependencyProvider(application, 9);
      this.durationLazy$delegate = LazyKt.lazy(provider);
      // distinctUntilChanged drops repeated values. Posting 30 and then 30 again notifies
      // observers once, and posting 45 after that notifies them again.
      this.timeBetweenSmokesState = androidx.lifecycle.Transformations.distinctUntilChanged(this.timeBetweenSmokesEvents);
      this.durationState = androidx.lifecycle.Transformations.distinctUntilChanged(this.durationEvents);
      kotlinx.coroutines.flow.MutableStateFlow flow = TodayController.lastSmoke;
      FlowMapper selector = new FlowMapper(flow, 4);
      // asLiveData collects the mapped flow only while the resulting LiveData has active
      // observers, and distinctUntilChanged then suppresses repeated results.
      this.goalState = androidx.lifecycle.Transformations.distinctUntilChanged(androidx.lifecycle.FlowLiveDataConversions.asLiveData(selector));
      FlowMapper countFlow = new FlowMapper(flow, 5);
      this.countState = androidx.lifecycle.Transformations.distinctUntilChanged(androidx.lifecycle.FlowLiveDataConversions.asLiveData(countFlow));
   }

   /**
    * The first call builds the GoalRepository through the provider. Later calls return the same
    * instance that Kotlin's lazy keeps.
    */
   public final GoalRepository getSettings() {
      return (GoalRepository)this.priceLazy$delegate.getValue();
   }
}
