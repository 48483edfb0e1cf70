package util.format;

import java.text.DecimalFormat;

/**
 * {@link DecimalFormat} based implementation of a variable decimal place {@link FloatFormatter}
 */
public final class MutableDecimalFormatter extends FloatFormatter
{
  /**
   * Not final because updateDecimalPlaces replaces the whole formatter instead of changing it.
   */
  public DecimalFormat formatter;

  /**
   * Constructor
   */
  public MutableDecimalFormatter(int requestedDecimalPlaces)
  {
    // Delegating here ensures the formatter is set before formatValue can be called.
    updateDecimalPlaces(requestedDecimalPlaces);
  }

  /**
   * Formats the provided {@link Float} as a string, using a variable number of decimal places
   *
   * @param value {@link Float} value to format
   * @return {@link String} containing the formatted value
   */
  @Override
  public final String formatValue(float value)
  {
    return formatter.format(value);
  }

  /**
   * Updates a new decimal places amount to be used by {@link #formatValue(float)}
   *
   * @param newDecimalPlaces New decimal places to use
   */
  public final void updateDecimalPlaces(int newDecimalPlaces)
  {
    /* Process requested decimal places */
    final StringBuffer requestedDecimalPlaceBuffer = new StringBuffer();
    // Same pattern as FixedDecimalFormatter: 3 places gives "###,###,###,##0.000", and 0 or a
    // negative count gives whole numbers only.
    for (int placeIndex = 0; placeIndex < newDecimalPlaces; placeIndex++)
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
}
