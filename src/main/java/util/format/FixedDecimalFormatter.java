package util.format;

import java.text.DecimalFormat;

/**
 * {@link DecimalFormat} based implementation of a fixed decimal place {@link FloatFormatter}
 */
public final class FixedDecimalFormatter extends FloatFormatter
{
  public final DecimalFormat formatter;

  public final int decimalPlaces;

  /**
   * Constructor
   */
  public FixedDecimalFormatter(int requestedDecimalPlaces)
  {
    /* Store requested decimal places */
    decimalPlaces = requestedDecimalPlaces;

    /* Process requested decimal places */
    final StringBuffer requestedDecimalPlaceBuffer = new StringBuffer();
    // Builds the fraction part: 0 places or a negative count adds nothing; 2 places adds ".00",
    // giving "###,###,###,##0.00".
    for (int placeIndex = 0; placeIndex < decimalPlaces; placeIndex++)
    {
      if (placeIndex == 0)
      {
        /* Append the first decimal place to buffer */
        requestedDecimalPlaceBuffer.append(".");
      }

      /* Append decimal place */
      requestedDecimalPlaceBuffer.append("0");
    }

    /* Create and cache value formatter */
    formatter = new DecimalFormat("###,###,###,##0" + requestedDecimalPlaceBuffer.toString());
  }

  /**
   * Formats the provided {@link Float} as a string, using {@link #decimalPlaces} decimal places
   *
   * @param value {@link Float} value to format
   * @return {@link String} containing the formatted value
   */
  @Override
  public final String formatValue(float value)
  {
    // The float is widened to double and formatted with the default locale's symbols. For example,
    // 1234.5 with 2 places gives "1,234.50".
    return formatter.format(value);
  }
}
