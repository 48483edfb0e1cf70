/*
 * Passes the SummaryNotificationAction enum class and all its constants to the
 * CaseInsensitiveIdMap base.
 */
package app.notification;

import com.dalrimex.smokinglog.services.SummaryNotificationAction;

public final class SummaryActionSet extends app.ids2.CaseInsensitiveIdMap {

	public SummaryActionSet() {
		super(SummaryNotificationAction.class, SummaryNotificationAction.values());
	}

}
