/*
 * Holds a list of topics and compares it as an unordered collection: instances are equal when
 * their lists match in size and in distinct topics, and hashCode follows the same rule.
 */
package app.topics;

import java.util.Objects;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TopicList {
	public final List<Topic> topics;
	
	public TopicList(final List<Topic> topics) {
		Intrinsics.checkNotNullParameter(topics, "topics");
		this.topics = topics;
	}
	
	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof TopicList)) {
			return false;
		} else {
			// Sizes are compared first because the set comparison ignores duplicates.
			if (topics.size() != ((TopicList)object).topics.size()) {
				return false;
			} else {
				// order does not matter, only the contained topics
				return Intrinsics.areEqual(new HashSet(topics), new HashSet(((TopicList)object).topics));
			}
		}
	}
	
	@Override
	public final int hashCode() {
		// Hashing the set of distinct topics makes the hash independent of order, so [a, b] and
		// [b, a] hash alike.
		return Objects.hash(new Object[]{new HashSet(topics)});
	}
	
	@Override
	public final String toString() {
		return "Topics=" + topics;
	}
}
