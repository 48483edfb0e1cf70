/*
 * A view model holding one fixed value: a debounce interval of 250 milliseconds.
 */
package app.goal;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class DebounceViewModel extends AndroidViewModel {
   public final long debounceMillis;

   public DebounceViewModel(final Application application) {
      super(application);
      this.debounceMillis = 250L;
   }
}
