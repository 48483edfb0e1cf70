package util.format;

/**
 * Abstract class to classify implementations of {@link Float} formatting functions
 */
public abstract class FloatFormatter
{
  /**
   * Formats the provided {@link Float} as a string
   *
   * @param value {@link Float} value to format
   * @return {@link String} containing the formatted value
   */
  public abstract String formatValue(float value);

  /**
   * Delegates unchanged, so subclasses only need to implement formatValue.
   */
  public String format2(float value)
  {
    return formatValue(value);
  }
}
