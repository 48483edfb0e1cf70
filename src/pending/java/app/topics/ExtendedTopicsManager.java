/*
 * Wraps the platform TopicsManager system service in a TopicsManagerBridge and turns a
 * TopicsRequest into the platform GetTopicsRequest, copying the SDK name and the observation flag.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;
import android.content.Context;

import app.compat.GetTopicsRequestBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ExtendedTopicsManager extends TopicsManagerBridge {
	public ExtendedTopicsManager(final Context context) {
		super(requireTopicsManager(context));
	}

	/**
	 * Static because the lookup must finish before the super call; a null service fails the
	 * not-null check instead of reaching the bridge.
	 */
	private static TopicsManager requireTopicsManager(Context context) {
		Object systemService = context.getSystemService(TopicsManager.class);
		Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService\u2026opicsManager::class.java)");
		return (TopicsManager)systemService;
	}

	@Override
	public final GetTopicsRequest toPlatformRequest(TopicsRequest request) {
		Intrinsics.checkNotNullParameter(request, "request");
		final GetTopicsRequest platformRequest = GetTopicsRequestBuilder.create().setAdsSdkName(request.adsSdkName).setShouldRecordObservation(request.shouldRecordObservation).build();
		Intrinsics.checkNotNullExpressionValue(platformRequest, "Builder()\n            .s\u2026ion)\n            .build()");
		return platformRequest;
	}
}
