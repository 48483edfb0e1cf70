/*
 * Value holding a topic code with its taxonomy and model versions; two topics are equal only when
 * all three match.
 */
package app.topics;

import app.runtime.StringUtil;

public final class Topic {
	public final long taxonomyVersion;
	public final long modelVersion;
	public final int topicCode;
	
	public Topic(final int topicCode, final long taxonomyVersion, final long modelVersion) {
		this.taxonomyVersion = taxonomyVersion;
		this.modelVersion = modelVersion;
		this.topicCode = topicCode;
	}
	
	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof Topic)) {
			return false;
		} else {
			if (this.taxonomyVersion == ((Topic)object).taxonomyVersion && this.modelVersion == ((Topic)object).modelVersion && this.topicCode == ((Topic)object).topicCode) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	@Override
	public final int hashCode() {
		long version = this.taxonomyVersion;
		// Each long is folded to an int by XORing its high and low 32 bits, as Long.hashCode does,
		// and the parts are combined with multiplier 31.
		int hash = (int)(version ^ version >>> 32);
		version = this.modelVersion;
		return (hash * 31 + (int)(version >>> 32 ^ version)) * 31 + this.topicCode;
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder().append("TaxonomyVersion=").append(taxonomyVersion);
		builder.append(", ModelVersion=").append(modelVersion);
		builder.append(", TopicCode=");
		// StringUtil receives the builder, the topic code and the closing text, and its result is
		// prefixed with "Topic { ".
		return StringUtil.concat("Topic { ", StringUtil.appendAndBuild(builder, topicCode, " }"));
	}
}
