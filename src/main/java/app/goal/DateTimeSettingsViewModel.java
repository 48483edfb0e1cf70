/*
 * A view model for the date and time settings that holds a lazily built settings object and one
 * LiveEvent.
 */
package app.goal;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import chart.ChartDependencyProvider;

import com.dalrimex.lifecycle.LiveEvent;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class DateTimeSettingsViewModel extends AndroidViewModel {
   public final LiveEvent events;
   public final Lazy settingsLazy$delegate;
   public final LiveEvent timeFormatEvents;

   public DateTimeSettingsViewModel(final Application application) {
      super(application);
      ChartDependencyProvider provider = new ChartDependencyProvider(application, 7);
      // The provider runs on the first getValue call, not when the view model is constructed.
      this.settingsLazy$delegate = LazyKt.lazy(provider);
      LiveEvent liveEvent = new LiveEvent();
      this.timeFormatEvents = liveEvent;
      // Both fields point to the same LiveEvent, so a post through either one reaches observers of
      // both.
      this.events = liveEvent;
   }
}
