/*
 * Builds lookup tables from enum ordinal to a 1-based case number, one table per enum, and
 * publishes only the NotificationAction table as a static field.
 */
package app.notification;

import com.dalrimex.smokinglog.models.NotificationAction;
import com.dalrimex.smokinglog.models.SmokeConfirmation;
import com.dalrimex.smokinglog.services.SummaryNotificationAction;

public abstract class NotificationSwitchMaps {

	public static final int[] $SwitchMap$com$dalrimex$smokinglog$models$NotificationAction;

	static {
		// Sized to the constant count; a slot left at 0 means no case, and ordinal 1 maps to case
		// 2.
		int[] actionMap = new int[NotificationAction.values().length];
		// Each store sits in its own try, so a NoSuchFieldError skips only that one slot.
		try {
			actionMap[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			actionMap[1] = 2;
		} catch (NoSuchFieldError e) {}

		int[] confirmationMap = new int[SmokeConfirmation.values().length];
		try {
			confirmationMap[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			SmokeConfirmation confirmation = SmokeConfirmation.Pending;
			confirmationMap[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			SmokeConfirmation confirmation = SmokeConfirmation.Pending;
			confirmationMap[2] = 3;
		} catch (NoSuchFieldError e) {}

		int[] summaryActionMap = new int[SummaryNotificationAction.values().length];
		try {
			summaryActionMap[0] = 1;
		} catch (NoSuchFieldError e) {}

		$SwitchMap$com$dalrimex$smokinglog$models$NotificationAction = actionMap;
	}
}
