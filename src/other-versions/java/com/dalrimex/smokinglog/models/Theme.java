/*
 * Lists the two themes, each with a fixed integer id, and maps each one to an AppCompatDelegate
 * night mode and to a localized label. A static block indexes the constants by id in _values,
 * fails class initialisation on a duplicate id, and registers a Producer with IdentifiableFactory
 * so that ids can be turned back into constants.
 */
package com.dalrimex.SmokingLog.models;

import android.content.Context;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatDelegate;

import b.y.T;

import lib.app.core.models.Identifiables;
import lib.app.core.res.Strings;
import lib.app.core.utils.resources.StringResources;

import java.lang.reflect.Type;

/**
 * Represents application color themes.
 */
public enum Theme implements Identifiable
{
    /**
     * The day theme.
     */
    Day  (0),
    /**
     * The night theme.
     */
    Night(1);

    public static final class Producer implements IdentifiableProducer<Theme>
    {
        @Override
        public Type getType()
        {
            return Theme.class;
        }

        @Override
        public Theme getValue(int id, Theme fallback)
        {
            return Theme.getValue(id,fallback);
        }
    }

    /**
     * Lookups use ids, not ordinals, and IdentifiablePreference stores ids in its saved state, so
     * changing a number changes which theme a stored id resolves to.
     */
    public final int                        _id;
    public static final  SparseArray<Theme> _values=new SparseArray<>();

    Theme(int id)
    {
        _id=id;
    }

    @Override
    public int getId()
    {
        return _id;
    }

    public int getNightMode()
    {
        return Theme.getNightMode(this);
    }

    @Override
    public String getString(Context context)
    {
        return Theme.getString(context,this);
    }

    /**
     * Strict lookup: the result, which is null for an unknown id, is handed to T.a along with an
     * Invalid id message before it is returned.
     */
    public static Theme getValue(int id)
    {
        Theme theme=_values.get(id);
        T.a("id",theme,"Invalid id: "+id);
        return theme;
    }

    // Static Methods
    public static int getNightMode(Theme theme)
    {
        // Day maps to MODE_NIGHT_NO and Night to MODE_NIGHT_YES; a constant added without a case
        // here reaches the throw.
        switch (theme)
        {
            case Day:
                return AppCompatDelegate.MODE_NIGHT_NO;
            case Night:
                return AppCompatDelegate.MODE_NIGHT_YES;
            default:
                throw new IllegalArgumentException("No NightMode available for "+theme);
        }
    }

    // Static Methods
    public static String getString(Context context,Theme theme)
    {
        switch (theme)
        {
            case Day:
                return StringResources.getString(context,Strings.day);
            case Night:
                return StringResources.getString(context,Strings.night);
            default:
                throw new IllegalArgumentException("No string available for "+theme);
        }
    }

    /**
     * Lenient lookup used by Producer: an unknown id such as 7 returns fallback instead of
     * failing.
     */
    public static Theme getValue(int id,Theme fallback)
    {
        Theme theme=_values.get(id);
        return theme==null?fallback:theme;
    }

    @Override
    public boolean equals(int id)
    {
        return Identifiables.hasId(this,id);
    }

    static
    {
        // This block runs after every constant and _values exist, which is why the map is filled
        // here and not from the enum constructor.
        for (Theme theme1 : Theme.values())
        {
            if (_values.get(theme1.getId(),null)!=null)
                throw new IllegalStateException(Theme.class.getSimpleName()+" contains duplicate ids");
            _values.put(theme1.getId(),theme1);
        }
        IdentifiableFactory.registerProducer(new Producer());
    }
}
