package app.goal;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import chart.ChartDependencyProvider;

import com.dalrimex.lifecycle.LiveEvent;

public final class DateTimeSettingsViewModel extends AndroidViewModel {
   public final LiveEvent events;
   public final rg.h_2 settingsLazy$delegate;
   public final LiveEvent timeFormatEvents;

   public DateTimeSettingsViewModel(final Application application) {
      super(application);
      ChartDependencyProvider provider = new ChartDependencyProvider(application, 7);
      this.settingsLazy$delegate = new rg.h_2(provider);
      LiveEvent liveEvent = new LiveEvent();
      this.timeFormatEvents = liveEvent;
      // events and timeFormatEvents are the same LiveEvent instance, so observers of either one
      // see the same posts.
      this.events = liveEvent;
   }
}
