package app.notification;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.NotificationAction;
import com.dalrimex.smokinglog.models.NotificationIcon;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.smokinglog.services.SummaryNotificationService;

import async.DataStoreUtils;

import checks.NullChecks;

import datasource.SummaryDataSource;

import functions.FixedArityLambda;

import java.text.NumberFormat;

import operators.Converter;

import results.VoidResult;

/**
 * One class serves several callbacks; index picks which service property the input updates.
 */
public final class SummaryNotificationLambda extends FixedArityLambda implements Converter {

	public final int index;

	public final SummaryNotificationService service;

	public SummaryNotificationLambda(SummaryNotificationService service, int index) {
		super(1);
		this.index = index;
		this.service = service;
	}

	public final void updateField(SummaryField field) {

		SummaryNotificationService service = this.service;

		// Index 3 updates field 1 and index 4 updates field 2; any other index, including 5,
		// updates field 3.
		switch (this.index) {
			case 3:
				NullChecks.requireParameter(field, "value");
				service.notificationField1.setValue(field, SummaryNotificationService.properties[2]);
				return;
			case 4:
				NullChecks.requireParameter(field, "value");
				service.notificationField2.setValue(field, SummaryNotificationService.properties[3]);
				return;
			default:
				NullChecks.requireParameter(field, "value");
				service.notificationField3.setValue(field, SummaryNotificationService.properties[4]);
		}
	}

	@Override
	public final Object convert(Object obj) {

		// Every branch returns the unit value as the callback result.
		VoidResult unit = VoidResult.INSTANCE;

		SummaryNotificationService service = this.service;

		// Indexes 0 to 7 select a setting; any other index treats the input as a Summary and
		// redraws.
		switch (this.index) {
			case 0:
				NumberFormat format = (NumberFormat) obj;
				service.currencyFormat.setValue(format, SummaryNotificationService.properties[0]);
				return unit;
			case 1:
				boolean enabled = ((Boolean) obj).booleanValue();
				// Turning the notification off cancels the service's work and stops the service;
				// turning it on does nothing here.
				if (!enabled) {
					SummaryDataSource companion = SummaryNotificationService.companion;
					service.getClass();
					DataStoreUtils.cancel(service);
					service.stopSelf();
				}
				return unit;
			case 2:
				NotificationAction action = (NotificationAction) obj;
				NullChecks.requireParameter(action, "value");
				service.notificationAction.setValue(action, SummaryNotificationService.properties[1]);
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
				NullChecks.requireParameter(icon, "value");
				service.notificationIcon.setValue(icon, SummaryNotificationService.properties[5]);
				return unit;
			case 7:
				// The boxed Float is null-checked before unboxing, which would otherwise throw
				// without the parameter name.
				Float boxedValue = (Float) obj;
				NullChecks.requireParameter(boxedValue, "value");
				float value = boxedValue;
				service.pricePerSmoke.setValue(value, SummaryNotificationService.properties[6]);
				return unit;
			default:
				Summary summary = (Summary) obj;
				NullChecks.requireParameter(summary, "summary");
				// The summary is stored before redrawing so the notification shows the new data.
				service.summary = summary;
				service.showSummaryNotification();
				return unit;
		}
	}

}
