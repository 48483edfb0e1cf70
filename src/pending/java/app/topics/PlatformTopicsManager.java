/*
 * Hands the platform TopicsManager system service to TopicsManagerBridge and adds no overrides of
 * its own.
 */
package app.topics;

import android.adservices.topics.TopicsManager;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformTopicsManager extends TopicsManagerBridge {
	public PlatformTopicsManager(final Context context) {
		super(requireTopicsManager(context));
	}
	
	private static TopicsManager requireTopicsManager(Context context) {
		// A null service fails here, before the bridge is built.
		Object systemService = context.getSystemService(TopicsManager.class);
		Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService\u2026opicsManager::class.java)");
		return (TopicsManager)systemService;
	}
}
