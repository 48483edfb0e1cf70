/*
 * Immutable pairing of an ads SDK name, which must not be null, with a flag for recording an
 * observation; equality, hashing and the text form all use both fields.
 */
package app.topics;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsRequest {
	public final boolean shouldRecordObservation;
	
	public final String adsSdkName;
	
	public TopicsRequest(final String adsSdkName, final boolean shouldRecordObservation) {
		Intrinsics.checkNotNullParameter(adsSdkName, "adsSdkName");

		this.adsSdkName = adsSdkName;
		this.shouldRecordObservation = shouldRecordObservation;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof TopicsRequest)) {
			return false;
		} else {
			TopicsRequest request = (TopicsRequest)object;
			if (Intrinsics.areEqual(adsSdkName, ((TopicsRequest) object).adsSdkName) && shouldRecordObservation == request.shouldRecordObservation) {
				return true;
			}

			return false;
		}
	}

	@Override
	public final int hashCode() {
		int hash = this.adsSdkName.hashCode();
		int flag;
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false, so a true flag
		// adds 1231 to the name's hash times 31.
		if (this.shouldRecordObservation) {
			flag = 1231;
		} else {
			flag = 1237;
		}

		return hash * 31 + flag;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		return builder.append("GetTopicsRequest: adsSdkName=").append(this.adsSdkName).append(", shouldRecordObservation=").append(this.shouldRecordObservation).toString();
	}
}
