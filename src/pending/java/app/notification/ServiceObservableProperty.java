package app.notification;

import com.dalrimex.smokinglog.services.SummaryNotificationService;

import checks.NullChecks;

import datasource.SummaryDataSource;

import delegates.WatchedProperty;

import java.io.Serializable;

import reflection.PropertyRef;

public final class ServiceObservableProperty extends WatchedProperty {

	public final SummaryNotificationService service;

	public ServiceObservableProperty(Serializable serializable, SummaryNotificationService service) {
		super(serializable);
		this.service = service;
	}

	@Override
	public final void afterChange(Object exValue, Object exValue2, PropertyRef property) {
		// property must be non-null even though it is not otherwise used.
		NullChecks.requireArgument(property, "property");
		if (!NullChecks.areEqual(exValue, exValue2)) {
			SummaryDataSource companion = SummaryNotificationService.companion;
			this.service.showSummaryNotification();
		}
	}
}
