/*
 * Lists the three actions a widget click can trigger, each with a fixed integer id and a localized
 * label taken from R.string. A static block indexes the constants by id in _values, rejects
 * duplicate ids when the class initialises, and registers a Producer with IdentifiableFactory so
 * that stored ids can be mapped back to constants.
 */
package com.dalrimex.SmokingLog.models;

import android.content.Context;
import android.util.SparseArray;

import com.dalrimex.SmokingLog.R;

import b.y.T;

import lib.app.core.models.Identifiables;
import lib.app.core.utils.resources.StringResources;

import java.lang.reflect.Type;

/**
 * Represents actions that the widget can do when clicked.
 */
public enum WidgetClickAction implements Identifiable
{
    /**
     * Ids 0 to 2 are the lookup keys; getValue(int, fallback) returns fallback for any other id.
     */
    Launch   (0),
    LogSmoke (1),
    QuickSmoke (2);

    public static final class Producer implements IdentifiableProducer<WidgetClickAction>
    {
        @Override
        public Type getType()
        {
            return WidgetClickAction.class;
        }

        @Override
        public WidgetClickAction getValue(int id, WidgetClickAction fallback)
        {
            return WidgetClickAction.getValue(id,fallback);
        }
    }

    public final int                                _id;
    public static final SparseArray<WidgetClickAction> _values=new SparseArray<>();

    WidgetClickAction(int id)
    {
        _id=id;
    }

    @Override
    public int getId()
    {
        return _id;
    }

    @Override
    public String getString(Context context)
    {
        return WidgetClickAction.getString(context,this);
    }

    /**
     * Strict lookup: the result, which may be null, goes through T.a along with an Invalid id
     * message before it is returned.
     */
    public static WidgetClickAction getValue(int id)
    {
        WidgetClickAction widgetClickAction=_values.get(id);
        T.a("id",widgetClickAction,"Invalid id: "+id);
        return widgetClickAction;
    }

    public static String getString(Context context,WidgetClickAction widgetClickAction)
    {
        // Each constant needs a case here; one without a string resource falls through to the
        // IllegalArgumentException.
        switch (widgetClickAction)
        {
            case Launch:
                return StringResources.getString(context,R.string.launch);
            case LogSmoke:
                return StringResources.getString(context,R.string.log_smoke);
            case QuickSmoke:
                return StringResources.getString(context,R.string.quick_smoke);
            default:
                throw new IllegalArgumentException("No string available for "+widgetClickAction);
        }

    }

    public static WidgetClickAction getValue(int id,WidgetClickAction fallback)
    {
        WidgetClickAction widgetClickAction=_values.get(id);
        return widgetClickAction==null?fallback:widgetClickAction;
    }

    @Override
    public boolean equals(int id)
    {
        return Identifiables.hasId(this,id);
    }

    /**
     * Enum constants are built before other static fields, so _values is still null inside the
     * constructor, and only this block, placed after its declaration, can fill the map.
     */
    static
    {
        for (WidgetClickAction widgetClickAction1 : WidgetClickAction.values())
        {
            if (_values.get(widgetClickAction1.getId(),null)!=null)
                throw new IllegalStateException(WidgetClickAction.class.getSimpleName()+" contains duplicate ids");
            _values.put(widgetClickAction1.getId(),widgetClickAction1);
        }
        IdentifiableFactory.registerProducer(new Producer());
    }
}
