package app.dialog;

import com.dalrimex.app.NightMode;

import app.ids.IdentifiedEnum;
import app.ids.IdentifiedValue;

/**
 * Defines an {@link IdentifiedEnum} for night modes.
 */
public final class NightModeEnumList extends IdentifiedEnum
{
    /**
     * Creates a new instance of {@link NightModeEnumList}.
     */
    public NightModeEnumList()
    {
        // Wraps every NightMode constant in declaration order; values() gives a new array on each
        // call.
        super(NightMode.class, (IdentifiedValue[])NightMode.values());
    }
}
