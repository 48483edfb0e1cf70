/*
 * View model that starts one save job in its coroutine scope and exposes two LiveEvent streams,
 * with its settings and data dependencies created lazily.
 */
package app.smoke2;

import androidx.lifecycle.ViewModelKt;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.dalrimex.lifecycle.LiveEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import chart.ChartDependencyProvider;



public final class SmokeSyncViewModel extends AndroidViewModel {

    public boolean refreshing;
    public final AtomicBoolean refreshGuard = new AtomicBoolean(false);
    public final LiveEvent errorEvent = new LiveEvent();
    public final LiveEvent messageEvent = new LiveEvent();

    public final Lazy settingsLazy;
    public final Lazy dataLazy;

    public final LiveEvent errorLive;
    public final LiveEvent messageLive;

    public SmokeSyncViewModel(Application application) {
        super(application);
        // Both lazies use the same provider type, told apart by the ids 14 and 15, and are created
        // only on their first getValue.
        settingsLazy = LazyKt.lazy(new ChartDependencyProvider(application, 14));
        dataLazy = LazyKt.lazy(new ChartDependencyProvider(application, 15));
        // errorLive and messageLive are the very same objects as errorEvent and messageEvent, not
        // copies.
        this.errorLive = this.errorEvent;
        this.messageLive = this.messageEvent;
    }

    /** Starts the refresh job only on the first call; later calls do nothing. */
    public final void refresh() {
        // compareAndSet checks and sets the flag in one atomic step, so two threads calling at
        // once cannot both launch the job.
        if (refreshGuard.compareAndSet(false, true)) {
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SaveSmokeCoroutineKt.save(this, continuation));
        }
    }
}
