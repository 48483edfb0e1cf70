package formatters;

import util.format.FloatFormatter;

/**
 * A formatter which formats the value as a whole number.
 */
public final class IntegerValueFormatter extends FloatFormatter {

    @Override
    public final String formatValue(float value) {
        // The cast truncates toward zero, so 2.9 gives "2" and -2.9 gives "-2".
        return String.valueOf((long) value);
    }
}
