/*
 * Holds one "fragment" string in a map, filled from a Bundle or copied from another map, with
 * equality, hashing and text form based on that entry.
 */
package ui.settings;

import android.os.Bundle;

import java.util.HashMap;

public final class SettingsActivityArgs
{
  public final HashMap arguments = new HashMap();

  public SettingsActivityArgs()
  {
  }

  public static SettingsActivityArgs fromBundle(Bundle bundle)
  {
    SettingsActivityArgs __result = new SettingsActivityArgs();
    // The bundle gets this class's loader before any key is read from it.
    bundle.setClassLoader(SettingsActivityArgs.class.getClassLoader());
    if (bundle.containsKey("fragment"))
    {
      String fragment;
      fragment = bundle.getString("fragment");
      __result.arguments.put("fragment", fragment);
    }
    else
    {
      // A missing key still stores an entry, so getFragment returns "" here; a key that is present
      // with a null value stays null.
      __result.arguments.put("fragment", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getFragment()
  {
    return (String) arguments.get("fragment");
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object)
    {
      return true;
    }
    if (object == null || getClass() != object.getClass())
    {
      return false;
    }
    SettingsActivityArgs that = (SettingsActivityArgs) object;
    // Both sides must agree on whether the key is present; the values are then compared with
    // equals, and two nulls count as equal.
    if (arguments.containsKey("fragment") != that.arguments.containsKey("fragment"))
    {
      return false;
    }
    return getFragment() == null ? that.getFragment() == null : getFragment().equals(that.getFragment());
  }

  @Override
  public int hashCode()
  {
    int result = 1;
      result = 31 * result + (getFragment() != null ? getFragment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString()
  {
    return "SettingsActivityArgs{" +
        "fragment=" + getFragment() +
        "}";
  }

  public SettingsActivityArgs(HashMap argumentsMap)
  {
    arguments.putAll(argumentsMap);
  }
}
