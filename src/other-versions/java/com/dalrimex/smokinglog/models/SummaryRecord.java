/*
 * Holds one period's smoking totals (start and end dates, smoke count, summed duration, first and
 * last smoke) plus two optional goals, and can travel through a Parcel. The list constructor
 * derives count, duration and first and last smoke from the smokes passed in, the day-count
 * constructor makes an empty record, and goals are added afterwards with setGoal. writeToParcel
 * and the Parcel constructor must handle the same eight longs in the same order, with -1 standing
 * for a null date.
 */
package com.dalrimex.SmokingLog.models;

import android.os.Parcel;
import android.os.Parcelable;

import b.y.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class SummaryRecord implements Parcelable, Summary
{
    public long                    _duration;
    public Date                    _endDate;
    public Date                    _firstSmoke;
    public Date                    _lastSmoke;
    public long                    _smokeCount;
    /**
     * -1 marks an unset goal; goal() throws while a goal is still below zero.
     */
    public long                    _smokesPerDayGoal           =-1;
    public Date                    _startDate;
    public long                    _timeBetweenSmokesGoal      =-1;

    public SummaryRecord(Date startDate, int dayCount)
    {
        // Starts from an empty list, so count and duration are 0 and first and last smoke stay
        // null; the end date is whatever T.a returns for startDate and dayCount.
        this(new ArrayList<Smoke>(),startDate,T.a(startDate,dayCount));
    }

    public SummaryRecord(ArrayList<Smoke> smokes, Date startDate, Date endDate)
    {
        _endDate=endDate;
        _smokeCount=smokes.size();
        _startDate=startDate;
        // With no smokes, return before get(0) would throw; first and last smoke stay null and
        // duration stays 0.
        if (_smokeCount<=0)
            return;
        // Sorts the caller's list in place, in reverse of Smoke's natural order, so index 0
        // becomes _lastSmoke and the final index becomes _firstSmoke.
        Collections.sort(smokes,Collections.<Smoke>reverseOrder());
        _lastSmoke=smokes.get(0).getDate();
        _firstSmoke=smokes.get(smokes.size()-1).getDate();
        for (Smoke smoke : smokes)
        {
            _duration+=smoke.getDuration();
        }
    }

    public SummaryRecord(Parcel parcel)
    {
        _duration=parcel.readLong();
        // Fields come back in exactly the order writeToParcel writes them, and -1 is decoded back
        // to a null date.
        long endDate=parcel.readLong();
        _endDate=(endDate==-1)?(null):(new Date(endDate));
        long firstSmoke=parcel.readLong();
        _firstSmoke=(firstSmoke==-1)?(null):(new Date(firstSmoke));
        long lastSmoke=parcel.readLong();
        _lastSmoke=(lastSmoke==-1)?(null):(new Date(lastSmoke));
        _smokeCount=parcel.readLong();
        _smokesPerDayGoal=parcel.readLong();
        long startDate=parcel.readLong();
        _startDate=(startDate==-1)?(null):(new Date(startDate));
        _timeBetweenSmokesGoal=parcel.readLong();
    }

    @Override public long averageSmokeTime()
    {
        // -1 means there is no average: it needs both dates and at least two smokes, because the
        // divisor is smokeCount-1.
        if ((_firstSmoke==null)||(_lastSmoke==null)||(_smokeCount<=1))
            return -1;
        // Swaps the stored fields themselves, so calling this can change what firstSmoke() and
        // lastSmoke() return afterwards.
        if (_lastSmoke.getTime()<_firstSmoke.getTime())
        {
            Date date=_firstSmoke;
            _firstSmoke=_lastSmoke;
            _lastSmoke=date;
        }
        // Example: a T.a result of 7200000 with 3 smokes gives 7200000/2 = 3600000.
        return T.a(_lastSmoke,_firstSmoke)/(_smokeCount-1);
    }

    @Override public long duration()
    {
        return _duration;
    }

    public Date endDate()
    {
        return _endDate;
    }

    @Override public int describeContents()
    {
        return 0;
    }

    @Override public boolean equals(Object obj)
    {
        // A non-SummaryRecord falls back to Object identity. Two records match on first smoke,
        // last smoke and count alone; start and end dates, duration and goals are ignored.
        if (!(obj instanceof SummaryRecord))
            return super.equals(obj);
        SummaryRecord summaryRecord=(SummaryRecord)obj;
        if (!T.b(summaryRecord.firstSmoke(),_firstSmoke)) return false;
        if (!T.b(summaryRecord.lastSmoke(),_lastSmoke)) return false;
        return summaryRecord.smokeCount()==_smokeCount;
    }

    @Override public Date firstSmoke()
    {
        return _firstSmoke;
    }

    @Override public long goal(GoalType goalType)
    {
        // A null goalType makes the switch throw NullPointerException before any case runs.
        switch (goalType)
        {
            case SmokesPerDay:
                if (_smokesPerDayGoal<0) throw new IllegalStateException("SmokesPerDay goal has not been set");
                return _smokesPerDayGoal;
            case TimeBetweenSmokes:
                if (_timeBetweenSmokesGoal<0) throw new IllegalStateException("TimeBetweenSmokes goal has not been set");
                return _timeBetweenSmokesGoal;
            default:
                throw new IllegalArgumentException("Invalid goalType");
        }
    }

    @Override public Date lastSmoke()
    {
        return _lastSmoke;
    }

    public void setGoal(Goal goal)
    {
        // Types other than these two leave both goals untouched, and a stored negative value makes
        // goal() treat that goal as unset.
        switch (goal.type())
        {
            case SmokesPerDay:
                _smokesPerDayGoal=goal.value();
                break;
            case TimeBetweenSmokes:
                _timeBetweenSmokesGoal=goal.value();
        }
    }

    @Override public long smokeCount()
    {
        return _smokeCount;
    }

    public Date startDate()
    {
        return _startDate;
    }

    @Override public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeLong(_duration);
        parcel.writeLong((_endDate==null)?(-1):(_endDate.getTime()));
        parcel.writeLong((_firstSmoke==null)?(-1):(_firstSmoke.getTime()));
        parcel.writeLong((_lastSmoke==null)?(-1):(_lastSmoke.getTime()));
        parcel.writeLong(_smokeCount);
        parcel.writeLong(_smokesPerDayGoal);
        parcel.writeLong((_startDate==null)?(-1):(_startDate.getTime()));
        parcel.writeLong(_timeBetweenSmokesGoal);
    }

    /**
     * Parcelable needs this creator; it rebuilds a record through the Parcel constructor.
     */
    public static final Parcelable.Creator<SummaryRecord> CREATOR=new Parcelable.Creator<SummaryRecord>()
    {
        @Override public SummaryRecord createFromParcel(Parcel parcel)
        {
            return new SummaryRecord(parcel);
        }

        @Override public SummaryRecord[] newArray(int size)
        {
            return new SummaryRecord[size];
        }
    };
}
