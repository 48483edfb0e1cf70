package support;

import java.time.Duration;

/**
 * Listener of {@link com.dalrimex.widgets.DurationPicker}: told the new duration each time the
 * user changes it.
 */
public interface DurationChangeListener {

    void onDurationChanged(Duration duration);
}
