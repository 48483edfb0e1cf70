/*
 * One-argument callback for WidgetService: index 0 reacts to an integer id, any other index to a
 * new Summary, and both paths can refresh the widgets.
 */
package app.notification;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.services.WidgetService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class WidgetServiceLambda extends Lambda implements Function1 {

	public final int index;

	public final WidgetService service;

	public WidgetServiceLambda(WidgetService service, int index) {
		super(1);
		this.index = index;
		this.service = service;
	}

	@Override
	public final Object invoke(Object obj) {

		Unit unit = Unit.INSTANCE;

		WidgetService service = this.service;

		switch (this.index) {
			case 0:
				int id = ((Number) obj).intValue();
				Summary current = WidgetService.summary;
				// An id of -1 leaves the widgets as they are; any other id triggers updateWidgets.
				if (-1 == id) {
					service.getClass();
				} else {
					service.updateWidgets();
				}
				return unit;
			default:
				Summary summary = (Summary) obj;
				Intrinsics.checkNotNullParameter(summary, "summary");
				Summary previous = WidgetService.summary;
				service.getClass();
				// The summary is static, so the new value is shared by every WidgetService
				// instance before the refresh.
				WidgetService.summary = summary;
				service.updateWidgets();
				return unit;
		}
	}

}
