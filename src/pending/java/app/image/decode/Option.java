/*
 * Named setting with a default value and an Updater; equality and hashing use the key alone.
 */
package app.image.decode;

import android.text.TextUtils;

public final class Option {

	public static final updaters.NoOpUpdater DEFAULT_UPDATER = new updaters.NoOpUpdater();

	public final Object defaultValue;

	public final String key;

	/**
	 * Encoded key bytes, filled lazily by Options and volatile so other threads see them once set.
	 */
	public volatile byte[] keyBytes;

	public final Updater updater;

	public Option(String str,
				   Object obj,
				   Updater updater) {
		if (TextUtils.isEmpty(str)) {
			throw new IllegalArgumentException("Must not be null or empty");
		} else {
			key = str;
			defaultValue = obj;
			this.updater = updater;
			return;
		}
	}

	public static Option create(Object obj, String str) {
		return new Option(str, obj, DEFAULT_UPDATER);
	}

	/**
	 * Key-only comparison: the same key with different defaults or updaters still counts as equal.
	 */
	public final boolean equals(Object obj) {
		if (obj instanceof Option) {
			obj = (Option) obj;
			return key.equals(((Option) obj).key);
		} else {
			return false;
		}
	}

	public final int hashCode() {
		return key.hashCode();
	}

	public final String toString() {
		return "Option{key='" + key + "'}";
	}

}
