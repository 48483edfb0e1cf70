package widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.dalrimex.smokinglog.receivers.SummaryWidgetProvider;

/**
 * Widget look-ups shared by the launcher and the widget settings.
 */
public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * The ids of the summary widgets placed on the home screen; empty when there are none.
     */
    public static int[] getAppWidgetIds(Context context) {
        return AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, SummaryWidgetProvider.class));
    }
}
