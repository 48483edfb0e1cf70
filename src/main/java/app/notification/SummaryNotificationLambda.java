/*
 * One-argument callback whose index picks which SummaryNotificationService setting the incoming
 * value updates. Most cases store the value through the service's property delegates, each paired
 * with its entry in SummaryNotificationService.properties. The summary case stores the summary and
 * redraws the notification, and the enabled case shuts the service down when the value is false.
 */
package app.notification;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.NotificationAction;
import com.dalrimex.smokinglog.models.NotificationIcon;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.smokinglog.services.SummaryNotificationService;

import androidx.core.app.ServiceCompat;

import kotlin.jvm.internal.Intrinsics;


import kotlin.jvm.internal.Lambda;

import java.text.NumberFormat;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SummaryNotificationLambda extends Lambda implements Function1 {

	/**
	 * Fixed at construction; selects the branch taken by every invoke call.
	 */
	public final int index;

	public final SummaryNotificationService service;

	public SummaryNotificationLambda(SummaryNotificationService service, int index) {
		super(1);
		this.index = index;
		this.service = service;
	}

	/**
	 * Index 3 writes notificationField1 and index 4 writes notificationField2; any other index, in
	 * practice 5 from invoke, writes notificationField3.
	 */
	public final void updateField(SummaryField field) {

		SummaryNotificationService service = this.service;

		switch (this.index) {
			case 3:
				Intrinsics.checkNotNullParameter(field, "value");
				service.notificationField1.setValue(null, SummaryNotificationService.properties[2], field);
				return;
			case 4:
				Intrinsics.checkNotNullParameter(field, "value");
				service.notificationField2.setValue(null, SummaryNotificationService.properties[3], field);
				return;
			default:
				Intrinsics.checkNotNullParameter(field, "value");
				service.notificationField3.setValue(null, SummaryNotificationService.properties[4], field);
		}
	}

	@Override
	public final Object invoke(Object obj) {

		Unit unit = Unit.INSTANCE;

		SummaryNotificationService service = this.service;

		switch (this.index) {
			case 0:
				NumberFormat format = (NumberFormat) obj;
				service.currencyFormat.setValue(null, SummaryNotificationService.properties[0], format);
				return unit;
			case 1:
				boolean enabled = ((Boolean) obj).booleanValue();
				// Only false acts: the foreground notification is removed and the service stops
				// itself, while true returns without change.
				if (!enabled) {
					Object companion = SummaryNotificationService.Companion;
					service.getClass();
					ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE);
					service.stopSelf();
				}
				return unit;
			case 2:
				NotificationAction action = (NotificationAction) obj;
				Intrinsics.checkNotNullParameter(action, "value");
				service.notificationAction.setValue(null, SummaryNotificationService.properties[1], action);
				return unit;
			case 3:
				updateField((SummaryField) obj);
				return unit;
			case 4:
				updateField((SummaryField) obj);
				return unit;
			case 5:
				updateField((SummaryField) obj);
				return unit;
			case 6:
				NotificationIcon icon = (NotificationIcon) obj;
				Intrinsics.checkNotNullParameter(icon, "value");
				service.notificationIcon.setValue(null, SummaryNotificationService.properties[5], icon);
				return unit;
			case 7:
				Float boxedValue = (Float) obj;
				Intrinsics.checkNotNullParameter(boxedValue, "value");
				// Unboxed before the store, so the delegate receives a primitive float.
				float value = boxedValue;
				service.pricePerSmoke.setValue(null, SummaryNotificationService.properties[6], value);
				return unit;
			// Index 8 or any other unlisted value treats the argument as a Summary, keeps it on
			// the service, then rebuilds the notification from it.
			default:
				Summary summary = (Summary) obj;
				Intrinsics.checkNotNullParameter(summary, "summary");
				service.summary = summary;
				service.showSummaryNotification();
				return unit;
		}
	}

}
