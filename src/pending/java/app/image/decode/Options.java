/*
 * Option-to-value map usable as a cache Key: its entries feed a MessageDigest, and lookups fall
 * back to an option's default.
 */
package app.image.decode;

import java.security.MessageDigest;

public final class Options implements Key {

	public final cache.CachedMap values = new cache.CachedMap();

	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest) {

		for (int i = 0; i < this.values.size; i++) {

			Option option = (Option) this.values.keyAt(i);
			Object value = this.values.valueAt(i);
			Updater updater = option.updater;
			// The key bytes are encoded with Key.CHARSET once per Option and reused on later
			// digests.
			if (option.keyBytes == null) {
				option.keyBytes = option.key.getBytes(Key.CHARSET);
			}
			updater.update(option.keyBytes, value, messageDigest);
		}
	}

	public final Object getValue(Option option) {
		maps.IndexedMap arrayMap = this.values;
		// containsKey comes first, so an entry stored with a null value returns null instead of
		// the default.
		return arrayMap.containsKey(option) ? arrayMap.getOrDefault(option, null) : option.defaultValue;
	}

	public final boolean equals(Object obj) {
		if (obj instanceof Options) {
			obj = (Options) obj;
			return values.equals(((Options) obj).values);
		} else {
			return false;
		}
	}

	public final int hashCode() {
		return values.hashCode();
	}

	public final String toString() {
		return "Options{values=" + values + "}";
	}
}
