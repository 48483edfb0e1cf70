package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.SmokingLog.models.Summary;
import com.dalrimex.SmokingLog.models.SummaryField;
import com.dalrimex.SmokingLog.models.SummaryRecord;

/**
 * This class serves as the {@link ViewModel} type for configuring the summary widget.
 */
public class ConfigureSummaryWidgetViewModel extends AndroidViewModel {

    /* The selected background color */
    public final MutableLiveData<Integer> _backgroundColor = new MutableLiveData<>();

    /* The selected field 1 value */
    public final MutableLiveData<SummaryField> _field1 = new MutableLiveData<>();

    /* The selected field 2 value */
    public final MutableLiveData<SummaryField> _field2 = new MutableLiveData<>();

    /* The selected field 3 value */
    public final MutableLiveData<SummaryField> _field3 = new MutableLiveData<>();

    /* The selected field 4 value */
    public final MutableLiveData<SummaryField> _field4 = new MutableLiveData<>();

    /* The widget summary */
    public final MutableLiveData<Summary> _summary = new MutableLiveData<>();

    /* The widget wallpaper drawable */
    public final MutableLiveData<Drawable> _wallpaper = new MutableLiveData<>();

    /* The widget id */
    public final MutableLiveData<Integer> _widgetId = new MutableLiveData<>();

    /**
     * Constructs a {@code ConfigureSummaryWidgetViewModel}.
     */
    public ConfigureSummaryWidgetViewModel(Application application) {
        super(application);
        // INVALID_APPWIDGET_ID marks that no widget id has been given yet.
        _widgetId.a(AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    /**
     * Gets the summary widget background color.
     */
    public LiveData<Integer> backgroundColor() {
        return _backgroundColor;
    }

    /**
     * Gets the summary widget field 1 value.
     */
    public LiveData<SummaryField> field1() {
        return _field1;
    }

    /**
     * Gets the summary widget field 2 value.
     */
    public LiveData<SummaryField> field2() {
        return _field2;
    }

    /**
     * Gets the summary widget field 3 value.
     */
    public LiveData<SummaryField> field3() {
        return _field3;
    }

    /**
     * Gets the summary widget field 4 value.
     */
    public LiveData<SummaryField> field4() {
        return _field4;
    }

    /**
     * Gets the summary widget field 1 value.
     */
    public SummaryField getField1() {
        // Each field getter returns null until the matching setter is called.
        return _field1.getValue();
    }

    /**
     * Gets the summary widget field 2 value.
     */
    public SummaryField getField2() {
        return _field2.getValue();
    }

    /**
     * Gets the summary widget field 3 value.
     */
    public SummaryField getField3() {
        return _field3.getValue();
    }

    /**
     * Gets the summary widget field 4 value.
     */
    public SummaryField getField4() {
        return _field4.getValue();
    }

    /**
     * Gets the summary used to configure the widget.
     */
    public Summary getSummary() {
        // Null until setSummary is called.
        return _summary.getValue();
    }

    /**
     * Gets the summary widget id.
     */
    public int getWidgetId() {
        Integer widgetId = _widgetId.getValue();
        // A value that was never set reads as INVALID_APPWIDGET_ID, so callers compare against
        // that instead of checking for null.
        return widgetId != null ? widgetId : AppWidgetManager.INVALID_APPWIDGET_ID;
    }

    /**
     * Sets the summary widget background color.
     */
    public void setBackgroundColor(int color) {
        // The background color has no plain getter. It is read only through backgroundColor().
        _backgroundColor.a(color);
    }

    /**
     * Sets the summary widget field 1.
     */
    public void setField1(SummaryField field) {
        _field1.a(field);
    }

    /**
     * Sets the summary widget field 2.
     */
    public void setField2(SummaryField field) {
        _field2.a(field);
    }

    /**
     * Sets the summary widget field 3.
     */
    public void setField3(SummaryField field) {
        _field3.a(field);
    }

    /**
     * Sets the summary widget field 4.
     */
    public void setField4(SummaryField field) {
        _field4.a(field);
    }

    /**
     * Sets the summary used to configure the widget.
     */
    public void setSummary(SummaryRecord record) {
        // The record is stored as the summary value that summary() and getSummary() expose.
        _summary.a(record);
    }

    /**
     * Sets the widget wallpaper drawable.
     */
    public void setWallpaper(Drawable wallpaper) {
        // The wallpaper has no plain getter. It is read only through wallpaper().
        _wallpaper.a(wallpaper);
    }

    /**
     * Sets the summary widget id.
     */
    public void setWidgetId(int widgetId) {
        _widgetId.a(widgetId);
    }

    /**
     * Gets the summary used to configure the widget.
     */
    public LiveData<Summary> summary() {
        return _summary;
    }

    /**
     * Gets the widget wallpaper drawable.
     */
    public LiveData<Drawable> wallpaper() {
        return _wallpaper;
    }
}
