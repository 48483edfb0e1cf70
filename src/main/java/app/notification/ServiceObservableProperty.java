/*
 * Observable property bound to a SummaryNotificationService that redraws the service's summary
 * notification after its value changes.
 */
package app.notification;

import com.dalrimex.smokinglog.services.SummaryNotificationService;

import kotlin.jvm.internal.Intrinsics;


import kotlin.properties.ObservableProperty;

import java.io.Serializable;

import kotlin.reflect.KProperty;

public final class ServiceObservableProperty extends ObservableProperty {

	public final SummaryNotificationService service;

	public ServiceObservableProperty(Serializable serializable, SummaryNotificationService service) {
		super(serializable);
		this.service = service;
	}

	@Override
	public final void afterChange(KProperty property, Object exValue, Object exValue2) {
		Intrinsics.checkNotNullParameter(property, "property");
		// areEqual handles nulls, so setting the same value again, or null over null, shows
		// nothing new.
		if (!Intrinsics.areEqual(exValue, exValue2)) {
			Object companion = SummaryNotificationService.Companion;
			this.service.showSummaryNotification();
		}
	}
}
