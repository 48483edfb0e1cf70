package app.feelings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.state.LoadState
import app.state.ScreenState
import app.summary.FeelingRepository
import com.dalrimex.smokinglog.database.entities.FeelingEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Feelings of the database under a filter. The list follows the feelings table, so it is shown
 * again after every change.
 */
abstract class FeelingsViewModel(application : Application) : AndroidViewModel(application)
{
    val repository = lazy { FeelingRepository(getApplication()) }

    /** True while a change to a feeling runs. */
    val loadingState = MutableStateFlow(false)

    private val filter by lazy { MutableStateFlow(loadFilter()) }

    /** The last list read, null until the first one arrives. */
    private val feelingsState = MutableStateFlow<List<FeelingEntity>?>(null)

    /** Feelings under the current filter; a new filter starts a new query. */
    val feelings = lazy { filter.flatMapLatest { current -> flow<List<FeelingEntity>> { FeelingsQuery(this@FeelingsViewModel)(this, current) } } }

    @JvmField
    val feelingsLive : LiveData<List<FeelingEntity>> = feelingsState.filterNotNull().asLiveData()

    @JvmField
    val emptyStateLive : LiveData<ScreenState> = feelingsState.map { list ->
        when
        {
            list == null -> LoadState.LOADING
            list.isEmpty() -> LoadState.NO_DATA
            else -> LoadState.CONTENT
        }
    }.asLiveData()

    /** Whether the progress indicator shows. */
    @JvmField
    val errorLive : LiveData<Boolean> = loadingState.asLiveData()

    init
    {
        // Dispatched, not run at once, so loadFilter of a subclass runs after its construction.
        viewModelScope.launch(Dispatchers.Main) { FeelingsCollector(this@FeelingsViewModel)() }
    }

    /** The filter the list starts with. */
    abstract fun loadFilter() : FeelingFilter

    fun filterFlow() : MutableStateFlow<FeelingFilter> = filter

    fun callWithFeelings(feelings : List<FeelingEntity>)
    {
        feelingsState.value = feelings
    }
}
