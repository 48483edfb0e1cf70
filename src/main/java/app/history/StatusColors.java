package app.history;

import app.data.converters.TrafficLight;

import com.dalrimex.SmokingLog.R;

/**
 * Text colours of the goal status in a history row.
 */
final class StatusColors {
    private StatusColors() {
    }

    /** Returns the colour resource of a goal status: red, yellow or green. */
    static int colorOf(TrafficLight status) {
        switch (status) {
            case Red:
                return R.color.dalrimex_red_primary;
            case Yellow:
                return R.color.dalrimex_yellow_primary;
            default:
                return R.color.dalrimex_green_primary;
        }
    }
}
