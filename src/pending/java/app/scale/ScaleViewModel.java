package app.scale;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import util.Equality;

public final class ScaleViewModel extends ViewModel {

    public final MutableLiveData progress;
    public final MediatorLiveData progressLiveData;

    /**
     * Progress starts at -1, the same value the neutral button reports. progressLiveData is
     * derived from progress and skips repeated equal values.
     */
    public ScaleViewModel() {
        super();
        this.progress = new MutableLiveData(-1);
        this.progressLiveData = Equality.distinctUntilChanged(this.progress);
    }
}
