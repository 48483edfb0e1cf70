package ads.core;

import ads.base.AdComponentBase;

/**
 * Abstract base of ad setup implementations, built on {@link AdComponentBase} with empty arguments
 */
public abstract class AbstractAdSetup extends AdComponentBase

{
  /**
   * Default configuration
   */
  protected AbstractAdSetup()
  {
    // Passes null for every reference argument and 0 for the int argument.
    super(null, null, 0, null, null);
  }
}
