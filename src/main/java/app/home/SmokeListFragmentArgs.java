/*
 * Holds the list screen's date argument, read from a Bundle, with equality and hashing based on
 * that date alone.
 */
package app.home;

import android.os.Bundle;

import java.util.HashMap;

public final class SmokeListFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static SmokeListFragmentArgs fromBundle(Bundle bundle) {
        SmokeListFragmentArgs smokeListFragmentArgs = new SmokeListFragmentArgs();
        bundle.setClassLoader(SmokeListFragmentArgs.class.getClassLoader());
        // A missing date is stored as -1. Instances from fromBundle therefore always hold a date
        // key, which getDate needs because it unboxes the map value.
        if (bundle.containsKey("date")) {
            smokeListFragmentArgs.arguments.put("date", Long.valueOf(bundle.getLong("date")));
        } else {
            smokeListFragmentArgs.arguments.put("date", -1L);
        }
        return smokeListFragmentArgs;
    }

    public final long getDate() {
        return (Long) arguments.get("date");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SmokeListFragmentArgs that = (SmokeListFragmentArgs) object;
        if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
            return false;
        }
        return getDate() == that.getDate();
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Uses the same mixing as Long.hashCode. For date -1, -1 ^ (-1 >>> 32) truncates to 0, so
        // the result is 31.
        result = 31 * result + (int) (getDate() ^ (getDate() >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "SmokeListFragmentArgs{"
                + "date=" + getDate()
                + "}";
    }
}
