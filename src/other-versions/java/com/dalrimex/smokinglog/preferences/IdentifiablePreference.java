/*
 * Dialog preference whose choices are the constants of one Identifiable enum, picked by the
 * typeName attribute, with entries holding each choice's label at the same index as values. Values
 * are set and restored by id through setValueById, saved state carries the chosen id, and one
 * shared SummaryProvider shows the chosen item's label.
 */
package com.dalrimex.SmokingLog.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.preference.Preference;

import a.a.a.a.c_2;

import b.y.T;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.FeelingsRepositoryFilter;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.models.ListDensity;
import com.dalrimex.SmokingLog.models.SummaryField;
import com.dalrimex.SmokingLog.models.SummaryNotificationAction;
import com.dalrimex.SmokingLog.models.Theme;
import com.dalrimex.SmokingLog.models.WidgetClickAction;

import lib.app.core.Styleable;
import lib.app.core.preferences.SavedStateCreator;

/**
 * A dialog preference whose values are Identifiable items.
 */
public class IdentifiablePreference extends DialogPreference
{
    /**
     * Start empty, so lookups and updateEntries still work when typeName names no known enum.
     */
    public String[]       entries=new String[0];
    public Identifiable[] values =new Identifiable[0];

    public String         typeName;
    public Identifiable   value;

    public IdentifiablePreference(Context context)
    {
        this(context,null);
    }

    public IdentifiablePreference(Context context, AttributeSet attrs)
    {
        // Resolves the default style through c_2.a; the one- and two-argument constructors both
        // end here with defStyleRes 0.
        this(context,attrs,c_2.a(context, R.attr.dialogPreferenceStyle,
                android.R.attr.dialogPreferenceStyle),0);
    }

    public IdentifiablePreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    public IdentifiablePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray=context.getTheme().obtainStyledAttributes(attrs,Styleable.IdentifiablePreference,defStyleAttr,defStyleRes);
        try
        {
            typeName=typedArray.getString(0);
        }
        finally
        {
            typedArray.recycle();
        }

        // A missing or unknown type name leaves values and entries empty, so setValueById then
        // finds nothing.
        if (!T.h(typeName))
        {
            switch (typeName)
            {
                case "FeelingsRepositoryFilter":
                    setValues(FeelingsRepositoryFilter.values());
                    break;
                case "ListDensity":
                    setValues(ListDensity.values());
                    break;
                case "SummaryField":
                    setValues(SummaryField.values());
                    break;
                case "SummaryNotificationAction":
                    setValues(SummaryNotificationAction.values());
                    break;
                case "Theme":
                    setValues(Theme.values());
                    break;
                case "WidgetClickAction":
                    setValues(WidgetClickAction.values());
                    break;
            }
        }

        // Created on first construction and shared by every instance afterwards.
        if (SummaryProvider.INSTANCE==null)
            SummaryProvider.INSTANCE=new SummaryProvider();
        a(SummaryProvider.INSTANCE);
    }

    public int indexOf(Identifiable identifiable)
    {
        if ((identifiable!=null)&&(values!=null))
        {
            // Compares with equals(Object), not by id; returns -1 for null input, null values or
            // no match.
            for (int i=values.length-1; i>=0; i--)
            {
                if (values[i].equals(identifiable))
                    return i;
            }
        }
        return -1;
    }

    @Override public Object a(TypedArray a, int index)
    {
        return a.getInt(index,0);
    }

    @Override public void a(Parcelable state)
    {
        // Exact class match, not instanceof: only this SavedState is unpacked, and anything else
        // goes to super untouched.
        if ((state!=null)&&(state.getClass().equals(SavedState.class)))
        {
            SavedState savedState=(SavedState)state;
            super.a(savedState.getSuperState());
            setValueById(savedState.value);
            return;
        }
        super.a(state);
    }

    @Override public Parcelable T()
    {
        Parcelable superState=super.T();
        // When L() is true the plain super state is returned; otherwise value must already be set,
        // or getId() throws.
        if (L())
            return superState;
        SavedState savedState=new SavedState(superState);
        savedState.value=getValue().getId();
        return savedState;
    }

    @Override public void b(Object defaultValueObject)
    {
        // Parses toString(), so an Integer 1 and the String 1 both give 1; null gives 0, and
        // non-numeric text throws NumberFormatException.
        int defaultValue=(defaultValueObject!=null)? (Integer.valueOf(defaultValueObject.toString())) :(0);
        setValueById(a(defaultValue));
    }

    public void setValue(Identifiable identifiable)
    {
        // identifiable must be non-null. W() is checked before and after b(id), and b(boolean)
        // runs only when the reading changed.
        boolean bSelectable=W();
        value=identifiable;
        b(identifiable.getId());
        boolean sSelectable=W();
        if (sSelectable!=bSelectable)
            b(sSelectable);
        O();
    }

    public String[] getEntries()
    {
        return entries;
    }

    public Identifiable[] getValues()
    {
        return values;
    }

    public Identifiable getValue()
    {
        return value;
    }

    /**
     * Rebuilds entries so that index i labels values[i]; it must rerun whenever values change,
     * which setValues does.
     */
    public final void updateEntries()
    {
        entries=new String[values.length];
        for (int i=0; i<values.length; i++)
            entries[i]=values[i].getString(b());
    }

    public void setValueById(int id)
    {
        Identifiable anyAction=null;
        // The first item whose equals(int) matches wins. With Theme values, id 1 selects Night,
        // while id 5 matches nothing and the current value stays as it was.
        for (Identifiable identifiableAction : values)
        {
            if (identifiableAction.equals(id))
            {
                anyAction=identifiableAction;
                break;
            }
        }
        if (anyAction!=null)
            setValue(anyAction);
    }

    public void setValues(Identifiable[] values)
    {
        this.values=values;
        updateEntries();
    }

    public static class SavedState extends Preference.a_2
    {
        public static final Parcelable.Creator<SavedState> CREATOR=new SavedStateCreator();
        public int value;

        /**
         * Reads the super state first and then the id, the same order writeToParcel writes them.
         */
        public SavedState(Parcel source)
        {
            super(source);
            value=source.readInt();
        }

        public SavedState(Parcelable superState)
        {
            super(superState);
        }

        @Override public void writeToParcel(Parcel source, int flags)
        {
            super.writeToParcel(source, flags);
            source.writeInt(value);
        }
    }

    /**
     * Shared summary source: an unset value shows an empty string, otherwise the item's label from
     * Application.context. Its cast means it may only be attached to an IdentifiablePreference.
     */
    public static final class SummaryProvider implements Preference.f_2
    {
        public static SummaryProvider INSTANCE;

        @Override
        public CharSequence a(Preference preference)
        {
            IdentifiablePreference listPreference=(IdentifiablePreference)preference;
            return listPreference.getValue()==null?"":listPreference.getValue().getString(Application.context);
        }
    }
}
