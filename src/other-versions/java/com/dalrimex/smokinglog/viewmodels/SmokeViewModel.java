package com.dalrimex.SmokingLog.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import b.q.a_2;
import b.q.r;

import com.dalrimex.SmokingLog.models.Smoke;

import app.shared.core.settings.UserSettings;

import java.util.Date;

/**
 * Defines data that can be bound to UI elements.
 */
public class SmokeViewModel extends a_2 {

    // region Instance fields
    public final r<String> _action;
    public final r<Integer> _craving;
    public final r<Date> _date;
    public final r<Long> _duration;
    public final r<Integer> _feeling;
    public final r<Boolean> _isDateCurrent;
    public final r<Integer> _satisfaction;
    public final r<Smoke> _smoke;
    public final UserSettings _userSettings;
    // endregion

    /**
     * Initializes a new instance of the {@link SmokeViewModel} class.
     *
     * @param application The currently running {@link Application}.
     */
    public SmokeViewModel(final Application application) {
        super(application);

        _action = new r<>();
        _craving = new r<>();
        _date = new r<>();
        _duration = new r<>();
        _feeling = new r<>();
        _isDateCurrent = new r<>();
        _satisfaction = new r<>();
        _smoke = new r<>();
        _userSettings = new UserSettings(application);

        // -1 marks craving, feeling and satisfaction as not chosen. Their getters also return -1
        // while the value is null.
        _craving.a(-1);
        // A new smoke starts at the current time and is marked current. setSmoke clears that mark.
        _date.a(new Date());
        // Duration starts at the user's default duration setting. getDuration falls back to the
        // same setting when the value is null.
        _duration.a(_userSettings.getDefaultDuration());
        _feeling.a(-1);
        _isDateCurrent.a(true);
        _satisfaction.a(-1);
    }

    /**
     * Copies the values of the given {@link Smoke} and marks the date as not current.
     *
     * @param smoke The new {@link Smoke} to set.
     */
    public void setSmoke(Smoke smoke) {

        _craving.a(smoke.getCraving());
        _date.a(smoke.getDate());
        _duration.a(smoke.getDuration());
        _feeling.a(smoke.getFeeling());
        // A loaded smoke keeps its own recorded date, so the date is no longer marked current.
        _isDateCurrent.a(false);
        _satisfaction.a(smoke.getSatisfaction());
        // The smoke itself is set last, after all of its values have been copied.
        _smoke.a(smoke);
    }

    // region Properties

    public String getAction() {
        return _action.a();
    }

    public void setAction(final String action) {
        _action.a(action);
    }

    public LiveData<String> action() {
        return _action;
    }

    public boolean isReadOnly() {
        // Read-only only for the exact view action string. A null or any other action leaves the
        // smoke editable.
        return "com.dalrimex.SmokingLog.action.VIEW_SMOKE".equals(_action.a());
    }

    /**
     * @return The selected smoke craving.
     */
    public int getCraving() {

        if (null != _craving.a()) {
            return _craving.a();
        }

        return -1;
    }

    /**
     * @return The {@link LiveData} object that contains the selected smoke craving.
     */
    public LiveData<Integer> craving() {
        return _craving;
    }

    /**
     * Sets the selected smoke craving.
     *
     * @param craving The selected smoke craving.
     */
    public void setCraving(final int craving) {
        _craving.a(craving);
    }

    public Date getDate() {
        // A null date falls back to a new Date on every call, so two calls can return different
        // times.
        return null == _date.a() ? new Date() : _date.a();
    }

    public LiveData<Date> date() {
        return _date;
    }

    public void setDate(final Date date) {
        _date.a(date);
    }

    public long getDuration() {
        // A null duration reads the default duration setting at call time, so a changed setting
        // shows through.
        return null == _duration.a() ? _userSettings.getDefaultDuration() : _duration.a();
    }

    public LiveData<Long> duration() {
        return _duration;
    }

    public void setDuration(final long duration) {
        _duration.a(duration);
    }

    public int getFeeling() {

        if (null != _feeling.a()) {
            return _feeling.a();
        }

        return -1;
    }

    public LiveData<Integer> feeling() {
        return _feeling;
    }

    public void setFeeling(final int feeling) {
        _feeling.a(feeling);
    }

    public boolean getIsDateCurrent() {
        // A null value counts as current, matching the constructor's default of true.
        return null == _isDateCurrent.a() || _isDateCurrent.a();
    }

    public LiveData<Boolean> isDateCurrent() {
        return _isDateCurrent;
    }

    public void setIsDateCurrent(boolean current) {
        _isDateCurrent.a(current);
    }

    public int getSatisfaction() {

        if (null != _satisfaction.a()) {
            return _satisfaction.a();
        }

        return -1;
    }

    public LiveData<Integer> satisfaction() {
        return _satisfaction;
    }

    public void setSatisfaction(final int satisfaction) {
        _satisfaction.a(satisfaction);
    }

    public Smoke getSmoke() {
        return _smoke.a();
    }

    /**
     * @return The current {@link Smoke} model.
     */
    public LiveData<Smoke> smoke() {
        return _smoke;
    }

    // endregion
}
