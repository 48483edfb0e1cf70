/*
 * Holds the scale dialog's chosen value: progress starts at -1 and progressLiveData mirrors it
 * without repeats, e.g. setting 4 twice notifies observers once.
 */
package app.scale;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.Transformations;

public final class ScaleViewModel extends ViewModel {

    public final MutableLiveData progress;
    public final LiveData progressLiveData;

    public ScaleViewModel() {
        super();
        this.progress = new MutableLiveData(-1);
        this.progressLiveData = Transformations.distinctUntilChanged(this.progress);
    }
}
