/*
 * FixedDecimalFormatter(2) pads 1234.5 to "1,234.50", and with 0 places 1234.75 rounds up to
 * "1,235", both grouped by thousands.
 */
package util.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixedDecimalFormatterTest {

    @Test
    public void formatsWithGroupingAndTheRequestedDecimalPlaces() {
        assertEquals("1,234.50", new FixedDecimalFormatter(2).formatValue(1234.5f));
        assertEquals("1,235", new FixedDecimalFormatter(0).formatValue(1234.75f));
    }
}
